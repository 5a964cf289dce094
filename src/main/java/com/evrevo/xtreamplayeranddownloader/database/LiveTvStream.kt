/*
 * Holds one live channel both as a Room row of table tvs and as a Gson object. SerializedName keys
 * read the panel's JSON, ColumnInfo names pick the columns, and the other fields keep their
 * property names in both. toBundle and fromBundle carry the whole object as JSON under the key
 * "data", local fields such as favorite included.
 */
package com.evrevo.xtreamplayeranddownloader.database

import android.os.Bundle
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A channel of the panel's get_live_streams list, or of an M3U playlist (then itemUrl is set). */
@Keep
@Entity(tableName = "tvs")
class LiveTvStream {
    /**
     * Zero lets Room assign the key on insert; Gson writes it too, so a channel rebuilt by
     * fromBundle keeps its row id.
     */
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    @SerializedName("num") var num: Int? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("stream_id") @ColumnInfo(name = "stream_id") var streamId: Int = 0
    @SerializedName("stream_icon") @ColumnInfo(name = "stream_icon") var streamIcon: String? = null
    @SerializedName("epg_channel_id") @ColumnInfo(name = "epg_channel_id") var epgChannelId: String? = null
    @SerializedName("added") var added: String? = null
    @SerializedName("category_id") @ColumnInfo(name = "category_id") var categoryId: String? = null
    @SerializedName("tv_archive") @ColumnInfo(name = "tv_archive") var tvArchive: Int = 0
    var itemUrl: String? = null
    var favorite: Boolean = false
    var watched: Int = 0

    fun toBundle() = Bundle().apply { putString("data", Gson().toJson(this@LiveTvStream)) }

    companion object {
        /**
         * Returns null when the bundle is null or has no "data" entry; fields absent from the JSON
         * keep the defaults above.
         */
        fun fromBundle(bundle: Bundle?): LiveTvStream? = bundle?.getString("data")?.let { Gson().fromJson(it, LiveTvStream::class.java) }
    }
}
