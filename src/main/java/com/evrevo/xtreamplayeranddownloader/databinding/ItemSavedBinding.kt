/*
 * Wraps a saved-download row: artwork, name, description and status text, a download progress
 * block with its label and bar, a watched-progress block and a more button. All ten views are
 * resolved once as the binding is built, so the holder reads them without further searches.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.item_saved (downloaded.VhSaved). */
class ItemSavedBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Non-null properties; any absent ID makes construction throw.
     */
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)
    val tvName: TextView = rootView.findViewById(R.id.tv_name)
    val tvDes: TextView = rootView.findViewById(R.id.tv_des)
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    val containerProgress: LinearLayout = rootView.findViewById(R.id.container_progress)
    val tvProgress: TextView = rootView.findViewById(R.id.tv_progress)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)
    val conPlayed: LinearLayout = rootView.findViewById(R.id.con_played)
    val progressBarPlayed: ProgressBar = rootView.findViewById(R.id.progress_bar_played)
    val btnMore: ImageView = rootView.findViewById(R.id.btn_more)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSavedBinding {
            // The inflater never attaches; attachToParent adds the root only when parent is
            // non-null, and the root must be a LinearLayout.
            val root = inflater.inflate(R.layout.item_saved, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemSavedBinding(root as LinearLayout)
        }
    }
}
