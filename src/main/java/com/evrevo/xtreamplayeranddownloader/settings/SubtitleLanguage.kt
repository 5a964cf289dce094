package com.evrevo.xtreamplayeranddownloader.settings

import java.util.Locale

/** A subtitle language: [code] is what the subtitle service and the prefs take, the spinners show [toString]. */
data class SubtitleLanguage(val code: String, val name: String) {
    override fun toString(): String = name
}

/** The languages the subtitle spinners offer (settings, online search). */
val subtitlesLanguages: ArrayList<SubtitleLanguage> = listOf(
    "en", "ar", "bg", "cs", "da", "de", "el", "es", "fa", "fi", "fr", "he", "hr", "hu", "id", "it",
    "ja", "ko", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sr", "sv", "th", "tr", "uk", "vi", "zh"
).mapTo(ArrayList()) { SubtitleLanguage(it, Locale(it).getDisplayLanguage(Locale.ENGLISH)) }
