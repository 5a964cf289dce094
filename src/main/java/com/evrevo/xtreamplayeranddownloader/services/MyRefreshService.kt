package com.evrevo.xtreamplayeranddownloader.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Only the start call that the main screen makes; the refresh issue writes the service's work
 * (this file is to be joined with it).
 */
class MyRefreshService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context, action: String, force: Boolean) {
            context.startService(Intent(context, MyRefreshService::class.java).setAction(action).putExtra("force", force))
        }
    }
}
