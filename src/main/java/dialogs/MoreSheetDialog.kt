package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import filepicker.FileSelectionListener
import filepicker.SubtitleFileOptions
import java.io.File

/**
 * The file picker: lists the folders and the files the options' filters accept, from the options'
 * root folder (the external storage when none). A folder opens; a file is handed to onFileSelected
 * and the picker closes.
 */
class MoreSheetDialog : DialogFragment() {

    var onFileSelected: FileSelectionListener? = null
    var options: SubtitleFileOptions? = null
    private var folder: File? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = folder ?: File(options?.rootPath ?: Environment.getExternalStorageDirectory().absolutePath)
        folder = start
        val filters = options?.filters.orEmpty()
        val entries = start.listFiles { file -> filters.isEmpty() || filters.any { it.accept(file) } }
            .orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
        val names = entries.map { if (it.isDirectory) it.name + "/" else it.name }
        return AlertDialog.Builder(requireContext())
            .setTitle(start.absolutePath)
            .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)) { _, which ->
                val picked = entries[which]
                if (picked.isDirectory) {
                    folder = picked
                    MoreSheetDialog().also {
                        it.onFileSelected = onFileSelected
                        it.options = options
                        it.folder = picked
                    }.show(parentFragmentManager, null)
                } else {
                    onFileSelected?.onFilesSelected(arrayListOf(picked))
                }
            }
            .create()
    }
}
