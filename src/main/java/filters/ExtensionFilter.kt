package filters

import java.io.File
import java.io.FileFilter

/** Accepts folders and the files whose name ends with the extension (".srt"), ignoring case. */
class ExtensionFilter(val extension: String) : FileFilter {
    override fun accept(file: File): Boolean = file.isDirectory || file.name.endsWith(extension, true)
}
