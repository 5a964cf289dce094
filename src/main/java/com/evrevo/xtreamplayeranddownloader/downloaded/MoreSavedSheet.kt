/*
 * Bottom sheet of actions for one DownloadInfo, which is passed in through item before the sheet
 * is shown. It titles itself with the file name from the item's path. It shows at most one of
 * pause and resume, depending on whether the item is paused or already complete. Every button
 * hands the pressed view and the item to onClick, which tells the actions apart by that view, and
 * then closes the sheet.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import com.evrevo.xtreamplayeranddownloader.databinding.SheetSavedMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.apache.commons.io.FilenameUtils

class MoreSavedSheet : BottomSheetDialogFragment() {
    lateinit var binding: SheetSavedMoreBinding
    /**
     * Must be set before the view is created; while it is null, every button only dismisses the
     * sheet.
     */
    var item: DownloadInfo? = null
    /**
     * The default does nothing, so a sheet shown without a callback simply closes on any tap.
     */
    var onClick : (btn:View, item: DownloadInfo) -> Unit = {btn, item ->}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the last path segment is shown, e.g. /sdcard/Download/a.mp4 shows a.mp4.
        binding.tvTitle.text = FilenameUtils.getName(item?.path)
        // status 5 marks a completed download
        val isComplete = item?.status == 5
        // A paused, unfinished item shows resume; an unfinished item that is not paused shows
        // pause; a finished item hides both. A null item falls through to the second branch and
        // shows pause.
        if (item != null && item!!.isPause() && !isComplete){
            binding.btnResume.visibility = View.VISIBLE
            binding.btnPause.visibility = View.GONE
        } else if (!isComplete){
            binding.btnResume.visibility = View.GONE
            binding.btnPause.visibility = View.VISIBLE
        }else{
            binding.btnPause.visibility = View.GONE
            binding.btnResume.visibility = View.GONE
        }
        binding.btnDelete.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
        }
        binding.btnPause.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
        }
        binding.btnResume.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
        }
        binding.btnPlay.setOnClickListener{
            item?.let { it1 -> onClick(it, it1) }
            dismiss()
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
