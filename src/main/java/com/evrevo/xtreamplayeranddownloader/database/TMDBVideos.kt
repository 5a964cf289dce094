/*
 * Gson model of an id and a results list that defaults to empty.
 */
package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TMDBVideos (
    @SerializedName("id") var id : Int? = null,
    @SerializedName("results") var results : ArrayList<Result> = arrayListOf()
)
