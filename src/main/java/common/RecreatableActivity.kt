package common

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX

/**
 * The base of the two download lists (DownloadedActivity, DownloadedV2Activity): a screen that
 * reloads its items on request, with the preference store, a main-thread handler, and the window
 * insets handed to [applyInsets].
 */
abstract class RecreatableActivity : AppCompatActivity() {
    lateinit var handler: Handler

    /** Screen settings; the download lists have none. */
    abstract fun activityConfig(): ActivityConfig?

    /** Reads the list again and shows it. */
    abstract fun loadItems()

    /** The queue changed (a download started, progressed, paused or ended): show it. */
    open fun refreshState() = loadItems()

    open fun applyInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = windowInsets

    /** Nothing to prepare for the played files' subtitles here: the player looks them up. */
    open fun loadSubtitlesSetup() {}

    val prefs: PrefsX by lazy { runCatching { App.prefsX }.getOrElse { PrefsX(this).also { App.prefsX = it } } }

    /** The main-thread handler the download-completed receiver posts its reloads on. */
    val mainHandler: Handler get() = handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(mainLooper)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        if (view != null) ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets -> applyInsets(root, insets) }
    }
}
