package app.player

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity

/**
 * The network-error overlay of the live player's layout 1 (kind 1): when the connection goes, the
 * status text says so; when it comes back while the status text shows, it is hidden and the
 * channel playing is started again.
 */
class NetworkWatcher(private val activity: TVPlayerLayout1Activity, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    private val main = Handler(Looper.getMainLooper())

    override fun onLost(network: Network) {
        main.post {
            activity.binding.statusText.text = activity.getString(R.string.noInternetConnection)
            activity.binding.statusText.visibility = View.VISIBLE
        }
    }

    override fun onAvailable(network: Network) {
        main.post {
            if (activity.binding.statusText.visibility == View.VISIBLE) {
                activity.binding.statusText.visibility = View.GONE
                activity.mediaPlayer?.let { val media = it.getMedia(); it.setMedia(media); media?.release(); it.play() }
            }
        }
    }
}
