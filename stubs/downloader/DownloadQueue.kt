// Stand-in for the download library's queue (a library served by no registry here, used by the app
// under the renamed package `downloader`): runs downloads on a small thread pool over
// DownloadComponents.httpClient, resumes from the bytes on disk with a Range request, keeps the
// partial state in DownloadComponents.database and calls the listeners on the main thread.
package downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import storage.DownloadRecord

object DownloadQueue {
    private val requests = ConcurrentHashMap<Int, DownloadRequest>()
    private var executor: ExecutorService? = null
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (executor == null) executor = Executors.newFixedThreadPool(3) { Thread(it, "download").apply { isDaemon = true } }
    }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequest(url, dirPath, fileName)

    internal fun add(request: DownloadRequest): Int {
        initialize()
        if (requests.putIfAbsent(request.id, request) != null) return request.id
        synchronized(request) { submit(request) }
        return request.id
    }

    fun pause(id: Int) {
        val request = requests[id] ?: return
        synchronized(request) {
            when (request.status) {
                // a running worker sees the change, keeps its bytes and calls onPause itself
                Status.RUNNING -> request.status = Status.PAUSED
                Status.QUEUED -> { request.status = Status.PAUSED; main.post { request.onPause?.invoke() } }
                else -> {}
            }
        }
    }

    fun resume(id: Int) {
        val request = requests[id] ?: return
        synchronized(request) { if (request.status == Status.PAUSED) submit(request) }
    }

    fun cancel(id: Int) {
        val request = requests[id] ?: return
        synchronized(request) {
            when (request.status) {
                Status.RUNNING -> request.status = Status.CANCELLED
                Status.QUEUED, Status.PAUSED -> { request.status = Status.CANCELLED; discard(request) }
                else -> {}
            }
        }
    }

    fun cancelAll() = requests.keys.forEach(::cancel)

    /** A download known only from the database (say after a restart) is PAUSED: start it again to resume. */
    fun getStatus(id: Int): Status =
        requests[id]?.status ?: if (DownloadComponents.instance.database?.find(id) != null) Status.PAUSED else Status.UNKNOWN

    /** Drops the partial files and records of downloads left untouched for [days] days. */
    fun cleanUp(days: Int) {
        initialize()
        executor!!.execute {
            val database = DownloadComponents.instance.database ?: return@execute
            database.olderThan(System.currentTimeMillis() - days * 86_400_000L)
                .filter { requests[it.id] == null }
                .forEach { File(it.tempPath).delete(); database.remove(it.id) }
        }
    }

    private fun submit(request: DownloadRequest) {
        val run = ++request.run
        request.status = Status.QUEUED
        executor!!.execute { work(request, run) }
    }

    private fun discard(request: DownloadRequest) {
        requests.remove(request.id)
        File(request.dirPath, request.fileName + ".temp").delete()
        DownloadComponents.instance.database?.remove(request.id)
        main.post { request.onCancel?.invoke() }
    }

    /** One worker of a request at a time: a resumed run waits for the paused one to let go of the file. */
    private fun work(request: DownloadRequest, run: Int) = synchronized(request.worker) { transfer(request, run) }

    private fun transfer(request: DownloadRequest, run: Int) {
        synchronized(request) {
            if (request.status != Status.QUEUED || request.run != run) return
            request.status = Status.RUNNING
        }
        val settings = DownloadComponents.instance
        val database = settings.database
        val temp = File(request.dirPath, request.fileName + ".temp")
        var connection: HttpURLConnection? = null
        try {
            val record = database?.find(request.id)
            if (record == null || record.url != request.url || !temp.exists()) {
                temp.delete()
                database?.save(DownloadRecord(request.id, request.url, request.dirPath, request.fileName, -1, 0, System.currentTimeMillis()))
            }
            var from = temp.length()
            connection = settings.httpClient.open(request.url, from, request.headers)
            val code = connection.responseCode
            if (code >= 400) return fail(request, DownloadError(code, connection.responseMessage))
            // a server that ignores the Range header sends the whole file again
            if (code != HttpURLConnection.HTTP_PARTIAL) from = 0
            val length = connection.contentLengthLong
            request.totalBytes = if (length >= 0) from + length else -1
            request.downloadedBytes = from
            temp.parentFile?.mkdirs()
            var ended = false
            FileOutputStream(temp, from > 0).use { out ->
                connection.inputStream.use { input ->
                    val buffer = ByteArray(16 * 1024)
                    var reported = System.nanoTime() - 200_000_000L
                    while (request.status == Status.RUNNING && request.run == run) {
                        val n = input.read(buffer)
                        if (n < 0) { ended = true; break }
                        out.write(buffer, 0, n)
                        request.downloadedBytes += n
                        if (System.nanoTime() - reported >= 200_000_000L) {
                            reported = System.nanoTime()
                            out.flush()
                            database?.updateProgress(request.id, request.downloadedBytes, request.totalBytes)
                            postProgress(request)
                        }
                    }
                }
            }
            database?.updateProgress(request.id, request.downloadedBytes, request.totalBytes)
            if (ended && request.totalBytes >= 0 && request.downloadedBytes < request.totalBytes)
                return fail(request, DownloadError(code, "Stream ended early", java.io.EOFException()))
            val outcome = synchronized(request) {
                if (ended && request.status != Status.CANCELLED) request.status = Status.COMPLETED
                // paused, then resumed before this run stopped reading: the newer run goes on from these bytes
                else if (request.run != run) return
                request.status
            }
            if (outcome == Status.PAUSED) {
                main.post { request.onPause?.invoke() }
                return
            }
            if (outcome == Status.CANCELLED) return discard(request)
            val target = File(request.dirPath, request.fileName)
            target.delete()
            if (!temp.renameTo(target)) throw java.io.IOException("Cannot rename $temp")
            database?.remove(request.id)
            requests.remove(request.id)
            postProgress(request)
            main.post { request.listener?.onDownloadComplete() }
        } catch (e: Exception) {
            database?.updateProgress(request.id, temp.length(), request.totalBytes)
            if (request.status == Status.CANCELLED) discard(request) else if (request.run == run) fail(request, DownloadError(0, e.message, e))
        } finally {
            connection?.disconnect()
        }
    }

    /** The partial bytes and record stay: starting the same request again resumes. */
    private fun fail(request: DownloadRequest, error: DownloadError) {
        request.status = Status.FAILED
        requests.remove(request.id)
        main.post { request.listener?.onError(error) }
    }

    private fun postProgress(request: DownloadRequest) {
        val progress = Progress(request.downloadedBytes, request.totalBytes)
        main.post { request.onProgress?.invoke(progress) }
    }
}
