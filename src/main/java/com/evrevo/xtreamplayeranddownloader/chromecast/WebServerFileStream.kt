package com.evrevo.xtreamplayeranddownloader.chromecast

import java.io.File
import java.io.FileInputStream

/**
 * The file stream WebServer answers a Range request with: it reports the range's length as
 * available and ends there (the response is sent chunked, to the end of its stream).
 */
class WebServerFileStream(file: File, dataLen: Long) : FileInputStream(file) {
    private var left = dataLen

    override fun available(): Int = left.toInt()

    override fun read(): Int {
        if (left <= 0) return -1
        return super.read().also { if (it >= 0) left-- }
    }

    override fun read(b: ByteArray): Int = read(b, 0, b.size)

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (left <= 0) return -1
        return super.read(b, off, minOf(len.toLong(), left).toInt()).also { if (it > 0) left -= it }
    }
}
