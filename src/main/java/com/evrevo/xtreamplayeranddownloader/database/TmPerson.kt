package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** TMDB's person/{id} answer; also_known_as is read as a string or a list. */
@Keep
data class TmPerson(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("place_of_birth") var place_of_birth: String? = null,
    @SerializedName("profile_path") var profile_path: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("also_known_as") var also_known_as: Any? = null,
    @SerializedName("known_for_department") var known_for_department: String? = null,
    @SerializedName("biography") var biography: String? = null
)
