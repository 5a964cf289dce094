package com.evrevo.xtreamplayeranddownloader.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Only the start call that the More screen's EPG refresh makes; the refresh issue writes the
 * service's work (this file is to be joined with it).
 */
class MyEPGRefreshService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, MyEPGRefreshService::class.java))
        }
    }
}
