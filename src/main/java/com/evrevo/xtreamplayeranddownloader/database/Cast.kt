package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One actor of TMDB credits. */
@Keep
data class Cast(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("character") var character: String? = null,
    @SerializedName("profile_path") var profile_path: String? = null
)
