package loader

import android.content.Context
import android.os.Handler
import android.widget.ImageView
import adapter.ChannelWindowLoadJob
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the TV settings' header picture: the backdrop of the last watched movie, looked up off the
 * main thread and handed to [callback] on [handler] while the screen still exists.
 */
class ImageLoader(val context: WeakReference<Context>, val callback: ChannelWindowLoadJob, val handler: Handler) {
    fun load(view: ImageView) {
        val appContext = context.get()?.applicationContext ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val movie = runCatching { LocalDb.dao(appContext)._getRecentWatchMovies("1").firstOrNull() }.getOrNull()
            val url = movie?.backdropPath?.takeIf { it.isNotEmpty() } ?: movie?.streamIcon ?: return@launch
            handler.post { if (context.get() != null) callback.onImage(view, url) }
        }
    }
}
