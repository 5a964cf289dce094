package filepicker

/** Told the files picked in the file picker (MoreSheetDialog). */
interface FileSelectionListener {
    fun onFilesSelected(list: ArrayList<*>)
}
