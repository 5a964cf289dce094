/*
 * Bottom sheet that lets the user pick one of two download routes for a single item, whose URL and
 * name it keeps in its fragment arguments. The first button hands the item to DownloadedActivity
 * with a flag marking a new download. The second queues it through MyUtils.addDownload. Both close
 * the sheet afterwards, and each adds a suffix to the name that tells which route produced it.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.databinding.SheetDownloadersBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DownloadersSheet(itemUrl:String="", itemName:String="") : BottomSheetDialogFragment() {
    // Kept in the arguments, which the system hands back when it rebuilds the sheet (a rotation)
    init { arguments = Bundle().apply { putString("url", itemUrl); putString("name", itemName) } }
    /**
     * Read from the arguments on every access; a missing key yields an empty string.
     */
    val itemUrl: String get() = requireArguments().getString("url", "")
    val itemName: String get() = requireArguments().getString("name", "")
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated uses it.
     */
    lateinit var binding: SheetDownloadersBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDownloader1.setOnClickListener {
            startActivity(Intent(it.context, DownloadedActivity::class.java).apply {
                putExtra("url", itemUrl)
                // e.g. the name "Movie" becomes "Movie_dl1"; the second button would give
                // "Movie_dl2".
                putExtra("name", itemName + "_dl1")
                putExtra("startedNewDownload", true)
            })
            dismiss()
        }
        binding.btnDownloader2.setOnClickListener {
            MyUtils.addDownload(it.context, itemUrl, "$itemName" + "_dl2")
            dismiss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetDownloadersBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens in its fully expanded state instead of a partial peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
