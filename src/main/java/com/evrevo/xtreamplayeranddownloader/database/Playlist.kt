package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.catchup.Epg_listings
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A stored playlist. Type 1 is an Xtream account (host, username, password), 2 an M3U URL and any
 * other value a single stream (url). Id 0 means not yet stored. For an Xtream account, url holds
 * the XMLTV URL typed in the form until migrateXMLTVUrl moves it into the prefs.
 * The URL builders follow the Xtream Codes panel conventions.
 */
@Keep
@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var name: String,
    var username: String,
    var password: String,
    var host: String,
    var url: String,
    var type: Int,
    @ColumnInfo(name = "is_current") var current: Boolean
) {
    val isApiPlaylist: Boolean get() = type == 1

    /** Names this playlist's files and prefs; it stays the same when the playlist is edited. */
    val key: String get() = Integer.toHexString((if (isApiPlaylist) host + username else url).hashCode())

    private val base: String get() = host.trimEnd('/')

    fun getApiUrl(action: String) = "$base/player_api.php?username=$username&password=$password&action=$action"

    fun getStatusUrl() = "$base/player_api.php?username=$username&password=$password"

    fun getMovieInfoUrl(streamId: Int) = getApiUrl("get_vod_info&vod_id=$streamId")

    fun getSeriesInfoUrl(seriesId: String) = getApiUrl("get_series_info&series_id=$seriesId")

    fun getStreamDirectEPGUrl(streamId: String) = getApiUrl("get_short_epg&stream_id=$streamId&limit=$EPG_LIMIT")

    fun getCatchupUrl(streamId: String) = getApiUrl("get_simple_data_table&stream_id=$streamId")

    fun getEpisodePlayUrl(id: String?, ext: String?) = "$base/series/$username/$password/$id.$ext"

    fun getMoviePlayUrl(streamId: Int, ext: String?) = "$base/movie/$username/$password/$streamId.$ext"

    /** stream_format 2 plays HLS (m3u8); the default and 1 play MPEG-TS. */
    fun getTVPlayUrl(prefs: PrefsX, streamId: String) =
        liveUrl(streamId, if (prefs.sharedPreferences.getInt("stream_format", -1) == 2) "m3u8" else "ts")

    /**
     * chromecast_format 1 casts MPEG-TS, otherwise HLS. Unless chromecast_redirect is off, the
     * redirect the panel answers with is followed on the IO dispatcher first; the URL is handed
     * to onUrl on the main thread.
     */
    fun getTVPlayUrlChromeCast(prefs: PrefsX, stream: LiveTvStream?, onUrl: (String) -> Any?) {
        val url = if (isApiPlaylist) liveUrl(stream?.streamId.toString(), if (prefs.sharedPreferences.getInt("chromecast_format", -1) == 1) "ts" else "m3u8") else stream?.itemUrl ?: ""
        CoroutineScope(Dispatchers.IO).launch {
            val real = if (!prefs.sharedPreferences.getBoolean("chromecast_redirect", true)) url
            else runCatching { (URL(url).openConnection() as HttpURLConnection).run { responseCode; disconnect(); this.url.toString() } }.getOrDefault(url)
            withContext(Dispatchers.Main) { onUrl(real) }
        }
    }

    /** Programme start "yyyy-MM-dd HH:mm:ss" (panel time) becomes "yyyy-MM-dd:HH-mm". */
    fun getTimeShiftStream(stream: LiveTvStream, prog: Epg_listings): String {
        val minutes = ((prog.stop_timestamp ?: 0L) - (prog.start_timestamp ?: 0L)) / 60
        val start = prog.start.orEmpty().let { it.take(10) + ":" + it.substring(11, 16).replace(':', '-') }
        return "$base/timeshift/$username/$password/$minutes/$start/${stream.streamId}.ts"
    }

    fun getM3U8Url() = "$base/get.php?username=$username&password=$password&type=m3u_plus&output=m3u8"

    fun getTSUrl() = "$base/get.php?username=$username&password=$password&type=m3u_plus&output=ts"

    fun getXmltvUrl() = "$base/xmltv.php?username=$username&password=$password"

    private fun liveUrl(streamId: String, format: String) = "$base/live/$username/$password/$streamId.$format"

    companion object {
        const val EPG_LIMIT = 10

        /** Moves the XMLTV URL an Xtream playlist carries in url into the prefs (xmltv_<key>). */
        fun migrateXMLTVUrl(playlist: Playlist, prefs: PrefsX) {
            if (playlist.isApiPlaylist && playlist.url.isNotBlank()) {
                prefs.sharedPreferences.edit().putString("xmltv_${playlist.key}", playlist.url.trim()).apply()
                playlist.url = ""
            }
        }
    }
}
