package downloads

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.business.downloader.domain.DownloadInfo
import downloader.DownloadError
import downloader.DownloadListener
import downloader.DownloadQueue
import downloader.DownloadRequest
import downloader.Status
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.apache.commons.io.FilenameUtils

/**
 * The in-app download queue (downloader 1) over the download library that App sets up: the tasks
 * are kept in [repository], at most [MAX_RUNNING] run at once, the others wait their turn. A
 * finished file is announced with the downloadcompleted broadcast, which the download lists
 * listen for.
 */
class DownloadManager private constructor(context: Context) {
    private val context: Context = context.applicationContext
    val repository = DownloadRepository(this.context)

    /** The running requests of the library by task id. */
    val activeDownloads = ConcurrentHashMap<Int, DownloadRequest>()

    /** Every request started in this run of the app (running, waiting or paused) by task id. */
    private val requests = ConcurrentHashMap<Int, DownloadRequest>()

    /** When the list last changed a task (its handlers ignore taps closer than 500 ms). */
    var lastActionTime = 0L

    /** The tasks of the list, newest first; the unfinished ones show their progress there. */
    fun getCompletedDownloads(): List<DownloadInfo> = repository.all()

    /**
     * Queues [url] as [name] (plus the extension of the url's file) in the download folder. The
     * same url and name again is the same task: it goes on from where it was.
     */
    fun addDownload(url: String, name: String): DownloadInfo {
        val extension = FilenameUtils.getExtension(Uri.parse(url).path ?: "")
        val fileName = if (extension.isEmpty()) name else "$name.$extension"
        val request = DownloadQueue.download(url, folder(), fileName)
        val task = repository.find(request.id)
            ?: DownloadInfo(request.id, url, request.filePath, DownloadInfo.STATUS_WAIT, 0, 0, System.currentTimeMillis())
        if (task.status != DownloadInfo.STATUS_COMPLETED || !File(task.path).exists()) {
            task.status = DownloadInfo.STATUS_WAIT
            repository.update(task)
        }
        processQueue()
        return task
    }

    fun pause(task: DownloadInfo) {
        task.status = DownloadInfo.STATUS_PAUSED
        activeDownloads.remove(task.id)
        repository.update(task)
        processQueue()
    }

    fun resume(task: DownloadInfo) {
        task.status = DownloadInfo.STATUS_WAIT
        repository.update(task)
        processQueue()
    }

    /** Stops the task, forgets it and deletes its file. */
    fun delete(task: DownloadInfo) {
        activeDownloads.remove(task.id)
        requests.remove(task.id)
        DownloadQueue.cancel(task.id)
        repository.delete(task)
        File(task.path).delete()
        processQueue()
    }

    /**
     * Brings the library in line with the tasks: a task no longer waiting or running (paused or
     * stopped from the list) is paused there, and waiting tasks start while fewer than
     * [MAX_RUNNING] run.
     */
    @Synchronized
    fun processQueue() {
        val tasks = repository.all().sortedBy { it.createAt }
        for (task in tasks) {
            if (task.status != DownloadInfo.STATUS_WAIT && task.status != DownloadInfo.STATUS_DOWNLOADING &&
                !activeDownloads.containsKey(task.id) && DownloadQueue.getStatus(task.id).let { it == Status.RUNNING || it == Status.QUEUED }
            ) DownloadQueue.pause(task.id)
        }
        for (task in tasks) {
            if (activeDownloads.size >= MAX_RUNNING) break
            if (activeDownloads.containsKey(task.id)) continue
            if (task.status == DownloadInfo.STATUS_WAIT || task.status == DownloadInfo.STATUS_DOWNLOADING) start(task)
        }
    }

    private fun start(task: DownloadInfo) {
        task.status = DownloadInfo.STATUS_DOWNLOADING
        repository.update(task)
        // A request of this run of the app goes on: a paused one from its bytes, a running one as it is
        val known = requests[task.id]
        if (known != null && known.status in listOf(Status.PAUSED, Status.QUEUED, Status.RUNNING)) {
            DownloadQueue.resume(task.id)
            activeDownloads[task.id] = known
            return
        }
        val file = File(task.path)
        val request = DownloadQueue.download(task.url, file.parent ?: folder(), file.name)
            .setOnProgressListener { progress ->
                // An unknown length counts the bytes so far, so the list never sees more than the size
                val size = if (progress.totalBytes >= 0) progress.totalBytes else progress.currentBytes
                repository.updateProgress(task.id, progress.currentBytes, size)
            }
        requests[task.id] = request
        activeDownloads[task.id] = request
        request.start(object : DownloadListener {
            override fun onDownloadComplete() {
                activeDownloads.remove(task.id)
                requests.remove(task.id)
                val done = repository.find(task.id) ?: return
                done.status = DownloadInfo.STATUS_COMPLETED
                done.progress = file.length()
                done.size = file.length()
                repository.update(done)
                context.sendBroadcast(Intent(ACTION_DOWNLOAD_COMPLETED).setPackage(context.packageName))
                processQueue()
            }

            override fun onError(error: DownloadError) {
                activeDownloads.remove(task.id)
                requests.remove(task.id)
                val failed = repository.find(task.id) ?: return
                failed.status = DownloadInfo.STATUS_ERROR
                repository.update(failed)
                processQueue()
            }
        })
    }

    /** The folder the settings name, or the public Downloads folder. */
    private fun folder(): String = runCatching { App.prefsX }.getOrElse { PrefsX(context) }.getDownloadFolder()

    companion object {
        const val ACTION_DOWNLOAD_COMPLETED = "com.evrevo.xtreamplayeranddownloader.downloadcompleted"
        const val MAX_RUNNING = 2

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DownloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadManager =
            instance ?: synchronized(this) { instance ?: DownloadManager(context).also { instance = it } }
    }
}
