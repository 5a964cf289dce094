/*
 * Shows a pairing code that has already been fetched, with its visit URL and a QR image, then
 * starts a background loop that fills the name and URL inputs from the playlist data linked to
 * that code. The code reaches the loop through activity.lastInput, and the loop is kept in
 * activity.job, so each run cancels the previous poller. Views are changed directly here, so run
 * must be called on the main thread.
 */
package app.playlist.add

import android.graphics.Bitmap
import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.InitResponse
import com.evrevo.xtreamplayeranddownloader.database.PlaylistData
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient
import util.QrEncoder

internal class AddUrlQrContinuation(
    private val activity: AddUrlActivity,
    private val response: InitResponse
) {
    fun run() {
        val code = response.code
        // Set before the loop launches, so its first pass has a code to ask for.
        activity.lastInput = code
        activity.binding.codeText?.setText(response.code)
        activity.binding.urlText?.setText(response.url_to_visit)
        val qrCodeData = response.toQr
        // A failed encode or draw is only printed; the container is still shown and polling still
        // starts.
        try {
            val bitmap: Bitmap = QrEncoder.encode(qrCodeData, BarcodeFormat.QR_CODE)
            activity.binding.imageView?.let {
                try { it.setImageBitmap(bitmap) }
                catch (e: Exception) { e.printStackTrace() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.binding.container?.visibility = View.VISIBLE
        activity.job?.cancel()
        // Poll every two seconds for the playlist data linked to the shown code
        activity.job = CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                try {
                    val lastInput = activity.lastInput
                    // Read again on each pass; while it is null no request is made, but the delay
                    // still runs.
                    if (lastInput != null) {
                        val url = "https://playlist-service.example/api/fhhfr598hdata.php?code=" + lastInput
                        val resp = ApiClient.getService().getPlaylistData(url).execute()
                        val playlistData: PlaylistData? = resp.body()
                        // A null body is thrown so that it takes the same print-and-retry path as
                        // a network error; the loop ends only when job is cancelled.
                        if (playlistData != null) {
                            withContext(Dispatchers.Main) {
                                if (playlistData.name.isNotEmpty()) activity.binding.nameInput.setText(playlistData.name)
                                if (playlistData.url.isNotEmpty()) activity.binding.urlInput.setText(playlistData.url)
                            }
                        } else {
                            throw Exception("request to get-data.php?code${lastInput} failed")
                        }
                    }
                } catch (e: Exception) {
                    e.message.let { e.printStackTrace() }
                }
                delay(2000)
            }
        }
    }
}
