package filepicker

import filters.ExtensionFilter

/** What the file picker shows: the folder it opens in (the storage root when null) and the file types. */
class SubtitleFileOptions {
    var rootPath: String? = null
    var filters: ArrayList<ExtensionFilter> = arrayListOf()
}
