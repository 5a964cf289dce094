package com.evrevo.xtreamplayeranddownloader.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.evrevo.xtreamplayeranddownloader.BaseActivity

/**
 * Robolectric hands a broadcast to the receivers of screens recreated or destroyed since it was
 * sent, and its recreate then fails; a device does not. This takes a screen's refresh receiver out
 * (a silent one stays for onDestroy to unregister).
 */
fun BaseActivity.withoutRefreshReceiver() {
    unregisterReceiver(receiver1)
    receiver1 = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {}
    }
    registerReceiver(receiver1, IntentFilter("none"), Context.RECEIVER_NOT_EXPORTED)
}
