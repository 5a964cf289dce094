package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** TMDB's person/{id}/images answer. */
@Keep
data class TMImages(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("profiles") var profiles: List<Profiles>? = null
)
