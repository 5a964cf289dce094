package core

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** A colour swatch of the subtitle style lists (R.layout.item_color): the swatch and its chosen mark. */
class ColorItemBinding(private val rootView: View) : ViewBinding {
    val swatch: View = rootView.findViewById(R.id.swatch)
    val check: ImageView = rootView.findViewById(R.id.check)
    override fun getRoot(): View = rootView
}
