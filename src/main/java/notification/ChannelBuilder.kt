/*
 * Creates a channel of the given id and name, always at low importance.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the app's notification channels ("Downloads", "Radio Player"). */
object ChannelBuilder {

    /**
     * Channels exist from API 26 only; callers must check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun build(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
}
