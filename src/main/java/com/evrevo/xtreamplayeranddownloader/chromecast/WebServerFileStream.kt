package com.evrevo.xtreamplayeranddownloader.chromecast

import java.io.File
import java.io.FileInputStream

/** The file stream WebServer answers a Range request with: it reports the range's length as available. */
class WebServerFileStream(file: File, private val dataLen: Long) : FileInputStream(file) {
    override fun available(): Int = dataLen.toInt()
}
