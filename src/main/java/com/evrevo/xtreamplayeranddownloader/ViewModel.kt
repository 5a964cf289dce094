package com.evrevo.xtreamplayeranddownloader

import androidx.lifecycle.MutableLiveData
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem

/**
 * What M3UParser.parseFile fills: the items of the last parsed M3U by kind (classified by URL
 * path) and the group titles of each kind, in first-seen order. loading is true while a parse runs.
 */
object ViewModel {
    val loading = MutableLiveData(false)
    val tvCats = LinkedHashSet<String>()
    val moviesCats = LinkedHashSet<String>()
    val seriesCats = LinkedHashSet<String>()
    val tvs = ArrayList<M3UItem>()
    val movies = ArrayList<M3UItem>()
    val series = ArrayList<M3UItem>()
}
