package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for a compact grid cell (R.layout.item_poster): poster, title, favourite badge. */
class PosterGridBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val poster: ImageView = rootView.findViewById(R.id.iv_logo)
    val title: TextView = rootView.findViewById(R.id.tv_name)
    val favoriteBadge: ImageView = rootView.findViewById(R.id.iv_favorite)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PosterGridBinding {
            val root: View = inflater.inflate(R.layout.item_poster, parent, false)
            if (attachToParent) parent?.addView(root)
            return PosterGridBinding(root as LinearLayout)
        }
    }
}
