package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.item_epg_listing: a programme's title, its times, and the download button. */
class ItemEpgListingBinding private constructor(private val rootView: View) : ViewBinding {
    val textView1: TextView = rootView.findViewById(R.id.tv_name)
    val textView2: TextView = rootView.findViewById(R.id.tv_time)
    val clickView: View = rootView.findViewById(R.id.btn_download)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemEpgListingBinding {
            val root = inflater.inflate(R.layout.item_epg_listing, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemEpgListingBinding(root)
        }
    }
}
