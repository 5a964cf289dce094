/*
 * Fetches a new pairing code from the playlist service and shows it with its visit URL and a QR
 * image. It then starts a background loop that keeps filling the four login fields from the data
 * the service links to that code. The activity holds the shared state: lastInput carries the code
 * to the loop, and job holds the loop so that a later run can cancel it. If the first request or
 * any UI step before the launch fails, the error is printed and activity.cancelPending() is
 * called.
 */
package app.playlist.add

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evrevo.xtreamplayeranddownloader.database.InitResponse
import com.evrevo.xtreamplayeranddownloader.database.PlaylistData
import com.evrevo.xtreamplayeranddownloader.start.AddApiActivity
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import util.QrEncoder

internal class AddApiInitContinuation(
    private val activity: AddApiActivity
) {
    suspend fun run() {
        try {
            val response = ApiClient.getService().getInitData(
                "https://playlist-service.example/api/fhhfr598htoken.php?show_name_field=1&type=1"
            ).execute()
            val data: InitResponse? = response.body()
            // A null body is thrown so that it ends in the catch below and triggers cancelPending.
            if (data != null) {
                withContext(Dispatchers.Main) {
                    // Stored before the loop launches, so its first pass already has a code to ask
                    // for.
                    activity.lastInput = data.code
                    activity.binding.titleText?.setText(data.code)
                    (activity.binding.subtitleText as TextView?)?.setText(data.url_to_visit)
                    val qr = data.toQr
                    // Encoding and drawing are caught separately, so a bad QR leaves the image
                    // unset but the container is still shown and polling still starts.
                    try {
                        val bitmap: Bitmap = QrEncoder.encode(qr, BarcodeFormat.QR_CODE)
                        activity.binding.imageView?.let {
                            try { it.setImageBitmap(bitmap) }
                            catch (e: Exception) { e.printStackTrace() }
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                    activity.binding.container?.visibility = View.VISIBLE
                    // Stops any loop from an earlier run, so only one poller writes the fields.
                    activity.job?.cancel()
                    // Poll every two seconds for the playlist data linked to the shown code
                    activity.job = CoroutineScope(Dispatchers.IO).launch {
                        while (true) {
                            try {
                                val lastInput = activity.lastInput
                                if (lastInput != null) {
                                    val url = "https://playlist-service.example/api/fhhfr598hdata.php?code=" + lastInput
                                    val resp2 = ApiClient.getService().getPlaylistData(url).execute()
                                    val d: PlaylistData? = resp2.body()
                                    if (d != null) {
                                        withContext(Dispatchers.Main) {
                                            with(activity.binding) {
                                                // An empty value leaves the field as it is. If a
                                                // view is not an EditText, the cast throws, and the
                                                // loop's catch prints it before the next pass.
                                                if (d.name.isNotEmpty()) (routeButton as EditText).setText(d.name)
                                                if (d.user.isNotEmpty()) (footerText as EditText).setText(d.user)
                                                if (d.pass.isNotEmpty()) (progressBar as EditText).setText(d.pass)
                                                if (d.host.isNotEmpty()) (iconView as EditText).setText(d.host)
                                            }
                                        }
                                    } else throw Exception("request to get-data.php?code${lastInput} failed")
                                }
                            } catch (e: Exception) { e.message.let { e.printStackTrace() } }
                            delay(2000)
                        }
                    }
                }
            } else throw Exception("request to initialize_add_playlist_token failed")
        } catch (e: Exception) {
            e.message.let { e.printStackTrace() }
            // Reached only for failures before the loop launches; errors inside the loop are
            // caught there and never arrive here.
            activity.cancelPending()
        }
    }
}
