package com.evrevo.xtreamplayeranddownloader.vionPlayer.subtitles

import androidx.annotation.Keep

/** The subtitle search service's answer: the files found for a query. */
@Keep
class SubtitlesSearchResponse(val data: ArrayList<SearchItem> = arrayListOf())

/** One file found: its title, the address of the file and its language code. */
@Keep
class SearchItem(val title: String = "", val url: String = "", val language: String = "")
