/*
 * Holds one episode as Gson reads it from the panel's series info, and turns it into Cast media.
 * toMediaInfo uses the playlist to build the stream URL from the episode id and container
 * extension. It takes a fallback image for episodes whose info has no picture.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.net.Uri
import androidx.annotation.Keep
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.annotations.SerializedName

/** One episode of the panel's series info answer (get_series_info, "episodes" by season). */
@Keep
class Episode {
    @SerializedName("id") var id: String? = null
    @SerializedName("episode_num") var episode_num: String? = null
    @SerializedName("title") var title: String = ""
    @SerializedName("container_extension") var container_extension: String? = null
    @SerializedName("season") var season: String? = null
    /**
     * Null when the answer has no info object, and toMediaInfo then uses the fallback image.
     */
    @SerializedName("info") var info: Info? = null

    @Keep
    class Info {
        @SerializedName("movie_image") var movie_image: String? = null
        @SerializedName("duration") var duration: String? = null
        @SerializedName("releasedate") var releasedate: String? = null
        @SerializedName("plot") var plot: String? = null
    }

    /** The episode for the Cast receiver: its play URL, title and image (the series cover when it has none). */
    fun toMediaInfo(playlist: Playlist, fallbackImage: String): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        // If info is null or movie_image is null, fallbackImage is used; a present movie_image
        // wins.
        metadata.addImage(WebImage(Uri.parse(info?.movie_image ?: fallbackImage)))
        // The buffered stream type marks the episode as on-demand rather than live, and the
        // content type is fixed at video/mp4.
        return MediaInfo.Builder(playlist.getEpisodePlayUrl(id, container_extension))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(metadata)
            .build()
    }
}
