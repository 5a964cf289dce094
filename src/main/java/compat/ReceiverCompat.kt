package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Registers receivers of the app's own broadcasts: the download lists', the players' and the radio's (API 33 asks whether others may send them: no). */
object ReceiverCompat {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
        registerDownloadsReceiver(context, receiver, filter)

    @JvmStatic
    fun registerDownloadsReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @JvmStatic
    fun registerDownloadsV2Receiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) =
        registerDownloadsReceiver(context, receiver, filter)
}
