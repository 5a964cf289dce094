package app.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.recording.RecorderConfig

/**
 * The download library's store of finished downloads (table download_info), where the live players
 * register their recordings: _id and uri the file's path, size and progress its length, status 5
 * (done).
 */
class DatabaseController(context: Context, val config: RecorderConfig) :
    SQLiteOpenHelper(context.applicationContext, "download_info.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE download_info (_id VARCHAR PRIMARY KEY NOT NULL, supportRanges INTEGER NOT NULL, " +
                "createAt INTEGER NOT NULL, uri VARCHAR NOT NULL, path VARCHAR NOT NULL, size INTEGER NOT NULL, " +
                "progress INTEGER NOT NULL, status INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
