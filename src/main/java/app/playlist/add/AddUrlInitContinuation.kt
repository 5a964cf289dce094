package app.playlist.add

import com.evrevo.xtreamplayeranddownloader.database.InitResponse
import com.evrevo.xtreamplayeranddownloader.start.AddUrlActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Fetches a pairing code for an M3U URL playlist; AddUrlQrContinuation shows it and polls for the
 * data. A failed request calls cancelPending().
 */
internal class AddUrlInitContinuation(
    private val activity: AddUrlActivity
) {
    suspend fun run() {
        try {
            val response = ApiClient.getService().getInitData(
                "https://playlist-service.example/api/fhhfr598htoken.php?show_name_field=1&type=2"
            ).execute()
            val data: InitResponse = response.body() ?: throw Exception("request to initialize_add_playlist_token failed")
            withContext(Dispatchers.Main) { AddUrlQrContinuation(activity, data).run() }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.cancelPending()
        }
    }
}
