package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One video of TMDB's movie/{id}/videos answer. */
@Keep
data class Result(
    @SerializedName("id") var id: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("site") var site: String? = null,
    @SerializedName("type") var type: String? = null
)
