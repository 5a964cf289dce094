package com.evrevo.xtreamplayeranddownloader.database

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One guide programme. start and stop are Unix seconds; channel_id is the channel's EPG id as its
 * String.hashCode() widened to Long, the key DatabaseDAO.getEPGPrograms looks up.
 */
@Keep
@Entity(tableName = "epg_programs")
class EPGProgram {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    @ColumnInfo(name = "channel_id") var channelId: Long = 0
    var start: Long = 0
    var stop: Long = 0
    var title: String? = null
    var description: String? = null
}
