package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** TMDB's movie/{id}/credits answer. */
@Keep
data class Credits(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("cast") var cast: List<Cast>? = null,
    @SerializedName("crew") var crew: List<Crew>? = null
)
