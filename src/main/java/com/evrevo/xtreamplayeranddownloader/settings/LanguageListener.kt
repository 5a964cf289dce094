package com.evrevo.xtreamplayeranddownloader.settings

/** Told which row of the languages list was clicked (LanguagesAdapter). */
fun interface LanguageListener {
    fun onLanguageSelected(language: Language)
}
