package files

import org.apache.commons.io.FilenameUtils

/** The download list's name for commons-io's FilenameUtils: the file name of a path. */
object FileNames {
    @JvmStatic
    fun getName(path: String?): String? = FilenameUtils.getName(path)
}
