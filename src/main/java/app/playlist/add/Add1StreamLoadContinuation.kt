/*
 * Runs a loop with no exit that asks the playlist service for the data tied to the activity's
 * current code. It copies any non-empty name and URL into the inputs on the main thread, prints
 * any failure and retries after the delay, and ends only when its coroutine is cancelled.
 */
package app.playlist.add

import android.widget.EditText
import com.evrevo.xtreamplayeranddownloader.database.PlaylistData
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import network.ApiClient

internal class Add1StreamLoadContinuation(
    private val activity: Add1StreamActivity
) {
    // Polls the server every two seconds for the playlist data linked to the current code
    suspend fun run() {
        while (true) {
            try {
                val lastInput = activity.lastInput
                // lastInput is read again on each pass, so a code set after the loop starts is
                // picked up; while it is null no request is made, but the delay still runs.
                if (lastInput != null) {
                    val url = "https://playlist-service.example/api/fhhfr598hdata.php?code=" + lastInput
                    val response = ApiClient.getService().getPlaylistData(url).execute()
                    val data: PlaylistData? = response.body()

                    // A null body is thrown so that it takes the same print-and-retry path as a
                    // network error.
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            with(activity.binding) {
                                if (data.name.isNotEmpty()) (nameInput as EditText).setText(data.name)
                                if (data.url.isNotEmpty()) (urlInput as EditText).setText(data.url)
                            }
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
