package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

/** The panel's movie info answer (Playlist.getMovieInfoUrl): the fields the app reads. */
@Keep
data class ModelMovieInfo(
    @SerializedName("info") var info: MovieInfo? = null,
) {
    @Keep
    data class MovieInfo(
        @SerializedName("backdrop_path") var backdropPath: Any? = null,
        @SerializedName("backdrop") var backdrop: Any? = null,
        // The movie page's fields
        @SerializedName("tmdb_id") var tmdbId: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("movie_image") var movieImage: String? = null,
        @SerializedName("plot") var plot: String? = null,
        @SerializedName("cast") var cast: String? = null,
        @SerializedName("director") var director: String? = null,
        @SerializedName("genre") var genre: String? = null,
        @SerializedName("releasedate") var releaseDate: String? = null,
        @SerializedName("duration") var duration: String? = null,
        @SerializedName("rating") var rating: String? = null,
        @SerializedName("youtube_trailer") var youtubeTrailer: String? = null,
    )

    companion object {
        @JvmStatic
        fun fromJson(json: String): ModelMovieInfo = fromPanelJson(json, ModelMovieInfo::class.java, "info")
    }
}

/** A panel answers [] for a part an item lacks (e.g. "info": []): each of [parts] given so is read as absent. */
internal fun <T> fromPanelJson(json: String, type: Class<T>, vararg parts: String): T = Gson().fromJson(JsonParser.parseString(json).asJsonObject.apply {
    parts.filter { get(it)?.isJsonArray == true }.forEach { remove(it) }
}, type)
