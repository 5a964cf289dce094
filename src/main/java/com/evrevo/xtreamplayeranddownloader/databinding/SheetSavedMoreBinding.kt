/*
 * Wraps the saved item actions sheet: a title and delete, pause, resume and play buttons, all
 * found once when the binding is built.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.sheet_saved_more (downloaded.MoreSavedSheet and MoreSavedSheetV2). */
class SheetSavedMoreBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Non-null properties in lookup order; the first absent ID throws and the binding is never
     * created.
     */
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val btnDelete: Button = rootView.findViewById(R.id.btn_delete)
    val btnPause: Button = rootView.findViewById(R.id.btn_pause)
    val btnResume: Button = rootView.findViewById(R.id.btn_resume)
    val btnPlay: Button = rootView.findViewById(R.id.btn_play)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetSavedMoreBinding {
            // Inflated detached; attachToParent adds the root only when parent is non-null.
            val root = inflater.inflate(R.layout.sheet_saved_more, parent, false)
            if (attachToParent) parent?.addView(root)
            return SheetSavedMoreBinding(root)
        }
    }
}
