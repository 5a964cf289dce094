package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One crew member of TMDB credits. */
@Keep
data class Crew(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("job") var job: String? = null,
    @SerializedName("profile_path") var profile_path: String? = null
)
