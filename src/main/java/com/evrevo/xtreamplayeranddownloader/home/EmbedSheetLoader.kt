package com.evrevo.xtreamplayeranddownloader.home

import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.home.adapters.CatsEmbeddedAdapter

/**
 * Fills the category switcher with the categories of the sheet's type in its sort order (locked
 * categories left out, as DatabaseDAO.getCats does), marking the current one and scrolling to it.
 */
suspend fun loadCats(activity: BaseActivity, sheet: EmbedSheet, adapter: CatsEmbeddedAdapter) {
    val cats = LocalDb.dao(activity).getCats(sheet.catsType, sheet.sort)
    val current = cats.indexOfFirst { it.categoryId == sheet.currentCategory?.categoryId }
    if (current >= 0) {
        sheet.selectedPosition = current
        adapter.selected = cats[current]
    }
    adapter.setList(cats)
}
