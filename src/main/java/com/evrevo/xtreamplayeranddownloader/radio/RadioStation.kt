package com.evrevo.xtreamplayeranddownloader.radio

import androidx.annotation.Keep

/**
 * A station of the radio directory, read by Gson (the fields keep the directory's names) and
 * stored the same way in the favourites list. isFavorite is the app's own flag.
 */
@Keep
data class RadioStation(
    var stationuuid: String? = null,
    var name: String? = null,
    var url: String? = null,
    var url_resolved: String? = null,
    var favicon: String? = null,
    var isFavorite: Boolean = false
)
