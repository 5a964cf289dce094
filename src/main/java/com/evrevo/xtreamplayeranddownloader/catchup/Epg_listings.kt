package com.evrevo.xtreamplayeranddownloader.catchup

import android.util.Base64
import androidx.annotation.Keep
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.EpgResponse

/**
 * One programme of the panel's EPG answers. title and description come Base64-encoded, start and
 * end as "yyyy-MM-dd HH:mm:ss" in panel time, the timestamps as Unix seconds.
 */
@Keep
data class Epg_listings(
    val title: String? = null,
    val description: String? = null,
    val channel_id: String? = null,
    val start: String? = null,
    val end: String? = null,
    val start_timestamp: Long? = null,
    val stop_timestamp: Long? = null,
    val has_archive: Int? = null
) {
    fun convertToEPGProgram() = EPGProgram().also {
        it.channelId = channel_id?.hashCode()?.toLong() ?: 0
        it.start = start_timestamp ?: 0
        it.stop = stop_timestamp ?: 0
        it.title = String(Base64.decode(title.orEmpty(), Base64.DEFAULT))
        it.description = String(Base64.decode(description.orEmpty(), Base64.DEFAULT))
    }
}

/** The catch-up screens' name for the panel's EPG answer. */
typealias ShortEpg = EpgResponse
