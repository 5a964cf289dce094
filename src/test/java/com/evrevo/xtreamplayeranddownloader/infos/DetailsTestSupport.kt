package com.evrevo.xtreamplayeranddownloader.infos

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import standin.StandInServer

/** The panel stand-in as the current Xtream playlist's host; TMDB (a named host) goes to the stand-in too. */
fun standInPlaylist(): Playlist {
    val base = StandInServer.start(0)
    System.setProperty("app.hosts", base)
    StandInServer.put("panel", """{"users": [{"username": "user", "password": "pass", "status": "Active"}]}""")
    return Playlist(1, "Home", "user", "pass", base, "", 1, true).also { App.playlist = it }
}

fun stopStandIn() {
    StandInServer.stop()
    System.clearProperty("app.hosts")
    App.playlist = null
}

/** An intent as the lists start the details pages: the item's bundle (passed under "") is the intent's extras. */
fun <T> pageIntent(cls: Class<T>, bundle: Bundle): Intent =
    Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtras(bundle)

/** The row view at [position] of a laid-out list. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
