package com.evrevo.xtreamplayeranddownloader.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Xml
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import java.io.BufferedInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Downloads the current playlist's guide, an XMLTV document (the playlist's custom XMLTV URL,
 * pref xmltv_<playlistKey>, else the panel's xmltv.php), and replaces epg_programs with its
 * programmes. A guide that cannot be read leaves the stored one. App.refreshingEPG is true while it
 * runs.
 */
class MyEPGRefreshService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (App.refreshingEPG.value == true) return START_NOT_STICKY
        App.refreshingEPG.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                refresh(applicationContext)
            } catch (e: Throwable) {
                MyUtils.log("MyEPGRefreshService ${e.message}")
            }
            withContext(Dispatchers.Main) {
                App.refreshingEPG.value = false
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, MyEPGRefreshService::class.java))
        }

        /** Returns the number of programmes stored, or -1 when there was no guide to read. */
        suspend fun refresh(context: Context): Int {
            val dao = LocalDb.dao(context)
            val playlist = dao.getCurrentPlaylist() ?: return -1
            val prefs = PrefsX(context)
            val custom = prefs.getXmltvUrl(playlist.key).trim()
            val url = if (custom.isNotEmpty()) custom else if (playlist.isApiPlaylist) playlist.getXmltvUrl() else return -1
            // Only the days epgLimit allows: today and the days after it.
            val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            val start = today.timeInMillis / 1000
            val end = today.apply { add(Calendar.DAY_OF_YEAR, prefs.sharedPreferences.getInt("epgLimit", 7)) }.timeInMillis / 1000
            val programs = MyRefreshService.open(context, url).use { parseXmltv(it) }.filter { it.stop > start && it.start < end }
            dao.deleteEPGPrograms()
            dao.insertEPGPrograms(programs)
            return programs.size
        }

        /**
         * The programme elements of an XMLTV document (gzipped or not): channel, start and stop
         * ("yyyyMMddHHmmss +zzzz", UTC when the offset is missing), title and desc.
         */
        fun parseXmltv(input: InputStream): List<EPGProgram> {
            val buffered = BufferedInputStream(input)
            buffered.mark(2)
            val gzip = buffered.read() == 0x1f && buffered.read() == 0x8b
            buffered.reset()
            val parser = Xml.newPullParser()
            parser.setInput(if (gzip) GZIPInputStream(buffered) else buffered, null)
            val programs = ArrayList<EPGProgram>()
            var program: EPGProgram? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "programme" -> program = EPGProgram().also {
                            it.channelId = parser.getAttributeValue(null, "channel").orEmpty().hashCode().toLong()
                            it.start = seconds(parser.getAttributeValue(null, "start"))
                            it.stop = seconds(parser.getAttributeValue(null, "stop"))
                        }
                        "title" -> program?.title = parser.nextText()
                        "desc" -> program?.description = parser.nextText()
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "programme") {
                    program?.let { programs.add(it) }
                    program = null
                }
                event = parser.next()
            }
            return programs
        }

        private fun seconds(time: String?): Long {
            val text = time.orEmpty().trim()
            val format = if (text.length > 14) SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
            else SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            return (format.parse(text)?.time ?: 0L) / 1000L
        }
    }
}
