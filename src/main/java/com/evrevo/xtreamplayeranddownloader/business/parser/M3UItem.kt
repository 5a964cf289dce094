/*
 * Holds one playlist entry and converts it to and from the database stream types, a Bundle and
 * Cast MediaInfo. The from overloads and the to methods map the same four fields in both
 * directions. The icon goes to streamIcon for movies and TV and to cover for series. On the way to
 * the database the URL, category and icon are trimmed but the name is not. toBundle and fromBundle
 * store the whole object as Gson JSON under the "data" key, so every field, type and itemDuration
 * included, survives the round trip.
 */
package com.evrevo.xtreamplayeranddownloader.business.parser

import android.net.Uri
import android.os.Bundle
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.database.MovieStream
import com.evrevo.xtreamplayeranddownloader.database.SeriesStream
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson

class M3UItem {
    var itemDuration: String? = null
    var itemName: String? = null
    var itemUrl: String? = null
    var itemIcon: String? = null
    var itemGroupTitle: String? = null
    /**
     * Stays -1 unless set: from(MovieStream) sets 1, from(SeriesStream) sets 2, and
     * from(LiveTvStream) leaves it at -1.
     */
    var type = -1

    fun toMovie(): MovieStream {
        val stream = MovieStream()
        // Every converted entry gets id 0, whatever it came from.
        stream.streamId = 0
        stream.name = itemName
        stream.itemUrl = itemUrl?.trim()
        stream.categoryId = itemGroupTitle?.trim()
        stream.streamIcon = itemIcon?.trim()
        return stream
    }

    fun toSeries(): SeriesStream {
        val stream = SeriesStream()
        // For series the icon is stored as cover, not streamIcon.
        stream.seriesId = 0
        stream.name = itemName
        stream.itemUrl = itemUrl?.trim()
        stream.categoryId = itemGroupTitle?.trim()
        stream.cover = itemIcon?.trim()
        return stream
    }

    fun toTv(): LiveTvStream {
        val stream = LiveTvStream()
        stream.streamId = 0
        stream.name = itemName
        stream.itemUrl = itemUrl?.trim()
        stream.categoryId = itemGroupTitle?.trim()
        stream.streamIcon = itemIcon?.trim()
        return stream
    }

    constructor()

    constructor(
        itemDuration: String?,
        itemName: String?,
        itemUrl: String?,
        itemIcon: String?,
        itemGroupTitle: String?,
        type: Int
    ) : this() {
        this.itemDuration = itemDuration
        this.itemName = itemName
        this.itemUrl = itemUrl
        this.itemIcon = itemIcon
        this.itemGroupTitle = itemGroupTitle
        this.type = type
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Gson serialises the fields by reflection, so fields added to this class later go into
        // the JSON without changes here.
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    fun toMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, itemName ?: "")
        // A null icon becomes an empty Uri, so addImage always receives an image object.
        movieMetadata.addImage(WebImage(Uri.parse(itemIcon ?: "")))

        // The URL is the content id. The stream is always marked as buffered MP4, whatever the URL
        // actually serves.
        return MediaInfo.Builder(itemUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata).build()
    }
    fun toLiveMediaInfo(): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, itemName ?: "")
        movieMetadata.addImage(WebImage(Uri.parse(itemIcon ?: "")))

        // Live variant: unknown duration and the HLS playlist MIME type, with the URL set as both
        // content id and content URL.
        return MediaInfo.Builder(itemUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setStreamDuration(MediaInfo.UNKNOWN_DURATION)

            .setContentUrl(itemUrl ?: "")
            .setContentType("application/x-mpegurl")
            .setMetadata(movieMetadata)
            .build()
    }

    companion object {
        /**
         * Returns null for a null bundle or when there is no "data" key.
         */
        fun fromBundle(bundle: Bundle?): M3UItem? {
            bundle?.let {
                if (it.containsKey("data")) {
                    val json = it.getString("data")
                    return Gson()
                        .fromJson(json, M3UItem::class.java)
                }
            }
            return null
        }

        fun from(item: MovieStream) = M3UItem().apply {
            itemName = item.name
            itemUrl = item.itemUrl
            itemIcon = item.streamIcon
            itemGroupTitle = item.categoryId
            type = 1
        }

        fun from(item: SeriesStream) = M3UItem().apply {
            itemName = item.name
            itemUrl = item.itemUrl
            itemIcon = item.cover
            itemGroupTitle = item.categoryId
            type = 2
        }

        /**
         * type is not assigned, so it keeps -1.
         */
        fun from(item: LiveTvStream) = M3UItem().apply {
            itemName = item.name
            itemUrl = item.itemUrl
            itemIcon = item.streamIcon
            itemGroupTitle = item.categoryId
        }

    }

}
