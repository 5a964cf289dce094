/*
 * Runs a NanoHTTPD server that answers every request with the single file at path as video/mp4,
 * whatever URI is requested, and honours byte ranges so a receiver can seek. Callers take a
 * running instance from newInstance, then set path and the IP address that getServerUrl joins with
 * the port. newInstance keeps one live server, and each later call stops it and starts a fresh one
 * on the next port up. Path and address therefore have to be set again on every returned object.
 */
package com.evrevo.xtreamplayeranddownloader.chromecast

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class WebServer(port: Int) : NanoHTTPD(port) {
    var port: Int = port
        private set
    private var selectedFile: File? = null
    var path: String? = null
    private var serverUrl: String? = null

    fun getServerUrl(): String {
        return "http://$serverUrl:$port"
    }

    fun setServerIpAddress(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    override fun serve(session: IHTTPSession): Response {
        val msg =
            String.format("<html><body>Lorin welcomes you !\n\nVideo file was not loaded</body</html>")

        // path is read on each request, so changing it switches the file for the next request; a
        // null path becomes the text "null" and names a file by that name.
        val path = path.toString()
        if (selectedFile != null) {
            selectedFile = null
        }
        val file = File(path)
        selectedFile = file

        // check range request
        val headers = session.headers
        return serveFile(path, headers, file, "video/mp4")
    }


    private fun createResponse(status: Status, mimeType: String, message: String): Response {
        return newFixedLengthResponse(status, mimeType, message)
    }

    /**
     * Streams the body in chunks and advertises byte-range support, so clients may follow up with
     * Range requests.
     */
    private fun createResponse(
        status: Status,
        mimeType: String,
        message: InputStream
    ): Response {
        val response = newChunkedResponse(status, mimeType, message)
        response.addHeader("Accept-Ranges", "bytes")
        return response
    }

    @Throws(FileNotFoundException::class)
    private fun newFixedFileResponse(file: File, mime: String): Response {
        val response =
            newFixedLengthResponse(Response.Status.OK, mime, FileInputStream(file), file.length())
        response.addHeader("Accept-Ranges", "bytes")
        return response
    }

    private fun serveFile(
        uri: String,
        header: Map<String, String>,
        file: File,
        mime: String
    ): Response {
        // The ETag is the hex hash of absolute path, last-modified time and length, so it changes
        // when the file is replaced or resized; it is compared with If-None-Match only for
        // non-range requests.
        var res: Response
        try {
            // Calculate etag
            val etag =
                Integer.toHexString((file.absolutePath + file.lastModified() + "" + file.length()).hashCode())

            // Support (simple) skipping:
            var startFrom: Long = 0
            var endAt: Long = -1
            // NanoHTTPD stores header names in lower case, hence the "range" key.
            var range = header["range"]
            // For "bytes=100-199" this gives start 100 and end 199. "bytes=100-" sets start 100,
            // then fails parsing the empty end, leaving end -1. "bytes=-500" has its dash at index
            // 0, so both stay at their defaults.
            if (range?.startsWith("bytes=") == true) {
                range = range.substring("bytes=".length)
                val minus = range.indexOf('-')
                try {
                    if (minus > 0) {
                        startFrom = range.substring(0, minus).toLong()
                        endAt = range.substring(minus + 1).toLong()
                    }
                } catch (ignored: NumberFormatException) {
                }
            }

            // Change return code and add Content-Range header when skipping is requested
            val fileLen = file.length()
            // Any Range header lands here, even one not starting with "bytes=", which is then
            // served from offset 0.
            if (range != null && startFrom >= 0) {
                // A start at or past the end gets 416; an empty file hits this for every range
                // request, since 0 >= 0.
                if (startFrom >= fileLen) {
                    res = createResponse(Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
                    res.addHeader("Content-Range", "bytes 0-0/$fileLen")
                    res.addHeader("ETag", etag)
                } else {
                    // An open or unparsed end runs to the last byte: with fileLen 1000,
                    // "bytes=100-199" gives length 100 and "bytes 100-199/1000", while
                    // "bytes=100-" gives 100-999 and length 900.
                    if (endAt < 0) {
                        endAt = fileLen - 1
                    }
                    var newLen = endAt - startFrom + 1
                    if (newLen < 0) {
                        newLen = 0
                    }
                    val dataLen = newLen

                    // The stream is built from the file and dataLen, then skip moves it to
                    // startFrom so the body begins at the requested offset.
                    val fis: FileInputStream = WebServerFileStream(file, dataLen)
                    fis.skip(startFrom)
                    res = createResponse(Status.PARTIAL_CONTENT, mime, fis)
                    res.addHeader("Content-Length", "" + dataLen)
                    res.addHeader("Content-Range", "bytes $startFrom-$endAt/$fileLen")
                    res.addHeader("ETag", etag)
                }
            } else {
                // Without a range, a matching If-None-Match gets 304 with an empty body; otherwise
                // the whole file is sent with 200.
                if (etag == header["if-none-match"]) res = createResponse(
                    Status.NOT_MODIFIED,
                    mime,
                    ""
                )
                else {
                    res = createResponse(
                        Status.OK,
                        mime,
                        FileInputStream(file)
                    )
                    res.addHeader("Content-Length", "" + fileLen)
                    res.addHeader("ETag", etag)
                }
            }
        } catch (ioe: IOException) {
            // An IOException while opening or reading, such as a missing file, becomes a 403
            // plain-text reply.
            res = createResponse(
                Status.FORBIDDEN,
                MIME_PLAINTEXT, "FORBIDDEN: Reading file failed."
            )
        }
        return res
    }

    /**
     * Adds one to the port and returns it, so newInstance moves a server on 5000 to 5001.
     */
    fun incrementPort(): Int {
        this.port = ++this.port
        return this.port
    }

    companion object {
        /**
         * The one server kept across newInstance calls.
         */
        private var webServer: WebServer? = null

        fun newInstance(): WebServer {
            if (webServer == null) {
                webServer = WebServer(5000)
                // A failed start is only printed, so the returned server may not be running;
                // isAlive shows whether it is.
                if (!webServer!!.isAlive) {
                    try {
                        webServer!!.start()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Stopping first releases the old server before the replacement binds the next
                // port.
                webServer!!.stop()

                // restart on the next port
                val port = webServer!!.incrementPort()
                webServer = null
                webServer = WebServer(port)
                if (!webServer!!.isAlive) {
                    try {
                        webServer!!.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return webServer!!
        }
    }
}
