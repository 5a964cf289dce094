package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep

/** The playlist fields entered on another device for a pairing code; absent ones stay empty. */
@Keep
data class PlaylistData(
    val name: String = "",
    val user: String = "",
    val pass: String = "",
    val host: String = "",
    val url: String = ""
)
