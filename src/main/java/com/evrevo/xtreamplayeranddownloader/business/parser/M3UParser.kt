/*
 * Reads a whole M3U input into one string, splits it on #EXTINF and turns each chunk into an
 * M3UItem. Each item goes into the shared ViewModel lists for movies, series or live TV, chosen by
 * its URL path. Its group title is added to the matching category collection. Every parse first
 * clears those six collections, so a new parse replaces the old results instead of adding to them.
 * Loading is posted true before the work and false after the loop.
 */
package com.evrevo.xtreamplayeranddownloader.business.parser

import com.evrevo.xtreamplayeranddownloader.ViewModel
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Scanner

class M3UParser {
    private val EXT_M3U = "#EXTM3U"
    private val EXT_PLAYLIST_NAME = "#PLAYLIST"
    private val EXT_INF = "#EXTINF"
    private val EXT_LOGO = "tvg-logo"
    private val EXT_GROUP = "group-title"
    private val EXT_NAME = "tvg-name"
    private val EXT_URL = "http://"

    /**
     * The "\A" delimiter matches only the start of input, so next() returns the entire stream as
     * one token. Empty input throws NoSuchElementException, which is caught so the result is "".
     */
    fun convertStreamToString(`is`: InputStream?): String {
        var s = ""
        try {
            s = Scanner(`is`).useDelimiter("\\A").next()
        } catch (e: NoSuchElementException) {
        }
        return s
    }

    @Throws(FileNotFoundException::class)
    fun parseFile(
        inputStream: InputStream?
    ) {
        ViewModel.loading.postValue(true)
        ViewModel.moviesCats.clear()
        ViewModel.seriesCats.clear()
        ViewModel.movies.clear()
        ViewModel.series.clear()
        ViewModel.tvCats.clear()
        ViewModel.tvs.clear()
        val allString = convertStreamToString(inputStream)
        var fullItemCalculator: List<String>
        fullItemCalculator = allString.split(EXT_INF.toRegex())
        for (fullItem in fullItemCalculator) {
            // Header chunks never become items; the #PLAYLIST name and title are read only into
            // locals here.
            if (fullItem.contains(EXT_M3U)) {
                if (fullItem.contains(EXT_PLAYLIST_NAME)) {
                    val playlistName = fullItem.substring(
                        EXT_M3U.length,
                        fullItem.indexOf(EXT_PLAYLIST_NAME)
                    )
                    var playlistTitle = fullItem.substring(
                        fullItem.indexOf(EXT_PLAYLIST_NAME) + EXT_PLAYLIST_NAME.length
                    )
                    playlistTitle = playlistTitle.replace(":", "")
                }
                continue
            }
            val item = M3UItem()
            // Index 0 holds the attributes before the first comma. Index 1 holds the text up to
            // the next comma, which is where the URL is searched for.
            val fullItemSplit = fullItem.split(",".toRegex())
            if (fullItemSplit[0].contains(EXT_LOGO)) {
                try {
                    var icon = fullItemSplit[0]
                    // Trace: ":-1 tvg-logo=\"a.png\"" becomes "=\"a.png\"", then "a.png\"", then
                    // "a.png". Without a closing quote, indexOf gives -1, substring throws and the
                    // icon becomes "".
                    icon = icon.substring(
                        icon.indexOf(EXT_LOGO) + EXT_LOGO.length
                    )
                    icon = icon.replace("=\"", "")
                    icon = icon.substring(0, icon.indexOf("\""))
                    item.itemIcon = icon.replace("\n", "")
                } catch (e: Throwable) {
                    item.itemIcon = ""
                }
            } else {
                item.itemIcon = ""
            }
            if (fullItemSplit[0].contains(EXT_GROUP)) {
                var groupTitle = fullItemSplit[0]
                // Keeps everything after the attribute name with all '=' and quote characters
                // removed, so "tvg-logo=\"a\" group-title=\"Films\"" gives "Films".
                groupTitle = groupTitle.substring(
                    groupTitle.indexOf(EXT_GROUP) + EXT_GROUP.length
                )
                groupTitle = groupTitle.replace("=", "")
                groupTitle = groupTitle.replace("\"", "")
                item.itemGroupTitle = groupTitle.replace("\n", "")
            }
            if (fullItemSplit[0].contains(EXT_GROUP)) {
                var groupTitle = fullItemSplit[0]
                groupTitle = groupTitle.substring(
                    groupTitle.indexOf(EXT_GROUP) + EXT_GROUP.length
                )
                groupTitle = groupTitle.replace("=", "")
                groupTitle = groupTitle.replace("\"", "")
                item.itemGroupTitle = groupTitle.replace("\n", "")
            }
            // The name comes only from tvg-name. Without that attribute itemName stays null; a
            // tvg-name with no closing quote gives "No Name".
            if (fullItemSplit[0].contains(EXT_NAME)) {
                try {
                    var node = fullItemSplit[0]
                    node = node.substring(
                        node.indexOf(EXT_NAME) + EXT_NAME.length
                    )
                    node = node.replace("=\"", "")
                    node = node.substring(0, node.indexOf("\""))
                    item.itemName = node
                } catch (x: Throwable) {
                    val id: String
                    id = "No Name"
                    item.itemName = id
                }
            }
            // Fallback URL used when the entry has no parsable http:// or https:// link
            var url =
                "http://example.com/abc.mp4"

            try {
                var link = fullItemSplit[1]
                link = link.substring(
                    link.indexOf(EXT_URL).let { if (it < 0) link.indexOf("https://") else it }
                )
                url = link.replace("\n", "")
            } catch (ignored: Throwable) {
            }
            item.itemUrl = url
            // "/movie/" is checked before "/series/". Everything else, the fallback URL included,
            // is treated as live TV. Items without a group title are still listed but add no
            // category.
            if (url.contains("/movie/")) {
                item.itemGroupTitle?.let { ViewModel.moviesCats.add(it) }
                ViewModel.movies.add(item)
            } else if (url.contains("/series/")) {
                item.itemGroupTitle?.let { ViewModel.seriesCats.add(it) }
                ViewModel.series.add(item)
            } else {
                item.itemGroupTitle?.let { ViewModel.tvCats.add(it) }
                ViewModel.tvs.add(item)
            }
        }
        ViewModel.loading.postValue(false)
    }

    /**
     * True as soon as any filter is a substring of url; an empty array gives false.
     */
    fun contains(url: String, urlFilter: Array<String>): Boolean {
        for (k in urlFilter) {
            if (url.contains(k)) {
                return true
            }
        }
        return false
    }

}
