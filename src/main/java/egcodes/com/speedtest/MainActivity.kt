package egcodes.com.speedtest

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.RecreatableActivity
import app.listener.SpeedTestTask
import app.listener.SpeedTestThread
import com.evrevo.xtreamplayeranddownloader.R
import renderer.ChartSettings
import java.text.DecimalFormat

/**
 * The internet speed test (More > speed test): ping, jitter and packet loss, then download and
 * upload speed against the best server, with a gauge and a chart for each readout.
 */
class MainActivity : RecreatableActivity() {
    var speedThread: SpeedTestThread? = null
    lateinit var needle: View
    lateinit var latencyText: TextView
    lateinit var pingLayout: LinearLayout
    lateinit var downloadLayout: LinearLayout
    lateinit var uploadLayout: LinearLayout
    val chartSettings = ChartSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_test)
        needle = findViewById(R.id.speed_needle)
        pingText = findViewById(R.id.speed_ping)
        downloadText = findViewById(R.id.speed_download)
        uploadText = findViewById(R.id.speed_upload)
        latencyText = findViewById(R.id.speed_latency)
        pingLayout = findViewById(R.id.speed_ping_chart)
        downloadLayout = findViewById(R.id.speed_download_chart)
        uploadLayout = findViewById(R.id.speed_upload_chart)
        val startButton = findViewById<Button>(R.id.speed_start)
        val format = DecimalFormat("#.##")
        startButton.setOnClickListener {
            // What StreamClickListener branch 0 does (that hub stays out of the build): one run at a
            // time, the server list fetched once.
            startButton.isEnabled = false
            speedThread ?: SpeedTestThread().let { speedThread = it; it.start() }
            Thread(SpeedTestTask(this, startButton, format)).start()
        }
    }

    companion object {
        /** The gauge needle's last angle and the one it turns to next, in degrees. */
        var startAngle = 0
        var targetAngle = 0
    }
}
