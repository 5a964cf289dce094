package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.Gson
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
    )

    companion object {
        @JvmStatic
        fun fromJson(json: String): ModelMovieInfo = Gson().fromJson(json, ModelMovieInfo::class.java)
    }
}
