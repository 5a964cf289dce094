package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

/** The panel's series info answer (Playlist.getSeriesInfoUrl): the fields the app reads. */
@Keep
data class ModelSeriesInfo(
    @SerializedName("info") var info: SeriesInfo? = null,
    // The series page's episodes, by season number
    @SerializedName("episodes") var episodes: LinkedHashMap<String, ArrayList<Episode>>? = null,
) {
    companion object {
        /** A panel answers [] for a part an item lacks (e.g. "info": []): that part is read as absent. */
        @JvmStatic
        fun fromJson(json: String): ModelSeriesInfo = Gson().fromJson(JsonParser.parseString(json).asJsonObject.apply {
            listOf("info", "episodes").filter { get(it)?.isJsonArray == true }.forEach { remove(it) }
        }, ModelSeriesInfo::class.java)
    }
}
