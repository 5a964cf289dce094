package com.evrevo.xtreamplayeranddownloader

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

@Suppress("BlockingMethodInNonBlockingContext")
internal fun downloadFileBody(url: String, file: File): Boolean {
    // Every failure, from a bad URL or an error status to a write error, returns false, so the
    // caller can tell whether the download succeeded.
    try {
        val url = URL(url)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connect()

        val fileExists = file.exists()
        if (!fileExists) {
            try {
                file.createNewFile()
            } catch (_: Throwable) {
            }
        }

        try {
            val inputStream = connection.getInputStream()
            inputStream.use { input ->
                // FileOutputStream truncates an existing file, so previous contents are replaced by the
                // response body.
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    input.copyTo(it)
                }
            }
        } finally {
            connection.disconnect()
        }
        return true
    } catch (_: Throwable) {
        return false
    }
}
