package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The panel's series info answer (Playlist.getSeriesInfoUrl): the fields the app reads. */
@Keep
data class ModelSeriesInfo(
    @SerializedName("info") var info: SeriesInfo? = null,
    // The series page's episodes, by season number
    @SerializedName("episodes") var episodes: LinkedHashMap<String, ArrayList<Episode>>? = null,
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): ModelSeriesInfo = fromPanelJson(json, ModelSeriesInfo::class.java, "info", "episodes")
    }
}
