/*
 * Service that keeps a poll running on the main thread. onCreate gets the download manager and the
 * notification service, makes a main-looper Handler and posts pollTask after 100 ms. schedulePoll
 * posts it again 1000 ms later. onBind returns the same binder to every client.
 */
package com.evrevo.xtreamplayeranddownloader.downloaded

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import downloadlist.ServiceBinder
import downloads.DownloadManager
import listeners.PollTask

class DownloadQueueService : Service() {
    val binder = ServiceBinder(this)
    val running = MutableLiveData(false)
    val pollTask = PollTask(this, 29)
    var handler: Handler? = null
    lateinit var downloadManager: DownloadManager
    var notificationManager: NotificationManager? = null
    
    fun schedulePoll() {
        // Because of the safe call, nothing is scheduled until onCreate has set handler.
        handler?.postDelayed(pollTask, 1000)
    }
    
    override fun onCreate() {
        super.onCreate()
        downloadManager = DownloadManager.getInstance(applicationContext)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        handler = Handler(mainLooper)
        handler?.postDelayed(pollTask, 100)
    }
    
    public override fun onTaskRemoved(rootIntent: Intent?) {}
    
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }
}
