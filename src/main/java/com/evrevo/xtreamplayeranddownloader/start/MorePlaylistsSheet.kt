/*
 * Shows a fully expanded bottom sheet of actions for one playlist. The caller sets item and the
 * two callbacks before showing it. onCreateView inflates the binding, then onViewCreated fills in
 * the title and wires the edit and delete buttons. Each button runs its callback with the playlist
 * and then closes the sheet.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.databinding.SheetPlaylistMoreBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.apache.commons.io.FilenameUtils

class MorePlaylistsSheet : BottomSheetDialogFragment() {
    lateinit var binding: SheetPlaylistMoreBinding
    var item : Playlist? = null
    var onDelete: (Playlist) -> Unit = {}
    var onEdit: (Playlist) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no playlist set, the title stays as laid out and both buttons do nothing.
        val item = item ?: return
        // getName keeps only the text after the last path separator, so "lists/home.m3u" shows as
        // "home.m3u".
        binding.tvTitle.text = FilenameUtils.getName(item.name)
        binding.btnDelete.setOnClickListener {
            onDelete(item)
            dismiss()
        }
        binding.btnEdit.setOnClickListener {
            onEdit(item)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetPlaylistMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
