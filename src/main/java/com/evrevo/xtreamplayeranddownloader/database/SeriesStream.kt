/*
 * Holds one series both as a Room row of table series and as a Gson object, mapped like the other
 * stream entities. toBundle writes it whole as JSON under "data".
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A series of the panel's get_series list, or of an M3U playlist (then itemUrl is set). */
@Keep
@Entity(tableName = "series")
class SeriesStream {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    @SerializedName("num") var num: Int? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("series_id") @ColumnInfo(name = "series_id") var seriesId: Int = 0
    @SerializedName("cover") var cover: String? = null
    @SerializedName("rating") var rating: String? = null
    @SerializedName("last_modified") @ColumnInfo(name = "last_modified") var lastModified: String? = null
    @SerializedName("category_id") @ColumnInfo(name = "category_id") var categoryId: String? = null
    var itemUrl: String? = null
    var backdropPath: String? = null
    var favorite: Boolean = false
    var watched: Int = 0

    fun toBundle() = Bundle().apply { putString("data", Gson().toJson(this@SeriesStream)) }
}
