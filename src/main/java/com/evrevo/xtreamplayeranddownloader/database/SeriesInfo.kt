/*
 * Holds one series' descriptive metadata as Gson maps JSON keys to properties. Every field is
 * mutable and defaults to an empty string, except rating5based and backdropPath, which default to
 * null.
 */
package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Marked to keep during code shrinking, so Gson's reflection still finds these fields.
 */
@Keep
data class SeriesInfo (

    @SerializedName("cover") var cover : String = "",
    @SerializedName("plot") var plot : String = "",
    @SerializedName("cast") var cast : String = "",
    @SerializedName("director") var director : String = "",
    @SerializedName("genre") var genre : String = "",
    @SerializedName("releaseDate") var releaseDate : String = "",
    @SerializedName("rating") var rating : String = "",
    @SerializedName("tmdb") var tmdb : String = "",
    @SerializedName("rating_5based") var rating5based : String? = null,
    @SerializedName("backdrop_path") var backdropPath : Any? = null,
    @SerializedName("youtube_trailer") var youtubeTrailer : String = ""
)
