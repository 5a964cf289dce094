/*
 * Wraps the downloader choice sheet and exposes its two buttons, resolved once from the inflated
 * layout.
 */
package com.evrevo.xtreamplayeranddownloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.sheet_downloaders (downloaded.DownloadersSheet). */
class SheetDownloadersBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both are non-null; a missing ID throws while the binding is built.
     */
    val btnDownloader1: Button = rootView.findViewById(R.id.btn_downloader1)
    val btnDownloader2: Button = rootView.findViewById(R.id.btn_downloader2)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Parent provides layout params only; the root is added on request, and a null parent
         * skips that add.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetDownloadersBinding {
            val root = inflater.inflate(R.layout.sheet_downloaders, parent, false)
            if (attachToParent) parent?.addView(root)
            return SheetDownloadersBinding(root)
        }
    }
}
