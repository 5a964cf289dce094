/*
 * Holds one movie both as a Room row of table movies and as a Gson object. Panel keys come from
 * SerializedName, and columns come from ColumnInfo or else the property name. toBundle writes the
 * whole object as JSON under "data", the same key the other stream entities use.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A movie of the panel's get_vod_streams list, or of an M3U playlist (then itemUrl is set). */
@Keep
@Entity(tableName = "movies")
class MovieStream {
    /**
     * Zero lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    @SerializedName("num") var num: Int? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("stream_id") @ColumnInfo(name = "stream_id") var streamId: Int = 0
    @SerializedName("stream_icon") @ColumnInfo(name = "stream_icon") var streamIcon: String? = null
    @SerializedName("rating") var rating: String? = null
    @SerializedName("added") var added: String? = null
    @SerializedName("is_adult") @ColumnInfo(name = "is_adult") var adult: String? = null
    @SerializedName("category_id") @ColumnInfo(name = "category_id") var categoryId: String? = null
    @SerializedName("container_extension") @ColumnInfo(name = "container_extension") var containerExtension: String? = null
    /**
     * Absent from the panel's answers, so Gson reads and writes it under the name itemUrl;
     * backdropPath, favorite and watched are handled the same way.
     */
    var itemUrl: String? = null
    var backdropPath: String? = null
    var favorite: Boolean = false
    var watched: Int = 0

    fun toBundle() = Bundle().apply { putString("data", Gson().toJson(this@MovieStream)) }
}
