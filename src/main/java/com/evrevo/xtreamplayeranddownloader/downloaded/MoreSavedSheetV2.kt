/*
 * Action sheet like MoreSavedSheet, but for a DownloadedFile from the system download list, and it
 * offers only delete and play. Both buttons pass the view and the file to onClick, close the
 * sheet, then run onDismissed.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.databinding.SheetSavedMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MoreSavedSheetV2 : BottomSheetDialogFragment() {
    lateinit var binding: SheetSavedMoreBinding
    var item: DownloadedFile? = null
    var onClick : (btn:View, downloadedFile: DownloadedFile) -> Unit = {btn, item ->}
    /**
     * Runs only after a delete or play tap, not when the sheet is closed by swiping or tapping
     * outside it.
     */
    var onDismissed : () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = item?.title
        // Pause and resume are always hidden here, whatever the file's status.
        binding.btnResume.visibility = View.GONE
        binding.btnPause.visibility = View.GONE
        binding.btnDelete.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
            onDismissed()
        }
        binding.btnPlay.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
            onDismissed()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetSavedMoreBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
