package playerListeners

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Icon
import compat.ReceiverCompat

/** The picture-in-picture buttons of the live player's layout 1, and its receiver's registration. */
object PipActions {
    /** The compiled form's API-level guard before each action; nothing to prepare here. */
    @JvmStatic
    fun prepare() {}

    @JvmStatic
    fun buildPrevAction(icon: Icon, intent: PendingIntent) = RemoteAction(icon, "Previous", "Previous Channel", intent)

    @JvmStatic
    fun buildPlayPauseAction(icon: Icon, intent: PendingIntent) = RemoteAction(icon, "Toggle", "Play/Pause", intent)

    @JvmStatic
    fun buildNextAction(icon: Icon, intent: PendingIntent) = RemoteAction(icon, "Next", "Next Channel", intent)

    @JvmStatic
    fun registerPipReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)
}
