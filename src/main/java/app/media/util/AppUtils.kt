package app.media.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.evrevo.xtreamplayeranddownloader.justShow
import retrofit2.Call
import retrofit2.Response

/** Screen launching and other helpers shared by the newer screens. */
object AppUtils {

    /** Runs before an activity's super.onCreate: the screen draws edge to edge, as the newer screens do. */
    @JvmStatic
    fun prepareActivity(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** Starts [cls] from [context] with the given extras (a Bundle, String, Int, ... each under its key). */
    @JvmStatic
    fun openActivity(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) {
        val intent = Intent(context, cls).putExtras(bundleOf(*extras))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openActivity(fragment: Fragment, cls: Class<*>, vararg extras: Pair<String, Any?>) =
        openActivity(fragment.requireContext(), cls, *extras)

    /** Asks for the window insets again, so the screen's onApplyWindowInsets lays it out under the bars. */
    /** Full screen again over a player's video (the bars hide; a swipe brings them back). */
    @JvmStatic
    fun attachVideoLayout(activity: Activity, videoLayout: android.view.View) = base.ActivityUtils.hideSystemUi(activity, videoLayout)

    @JvmStatic
    fun setupWindow(activity: Activity) {
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    /** Sends the call; [onDone] gets the response, or null and the failure, on the main thread. */
    @JvmStatic
    fun <T> execute(call: Call<T>, onDone: (Response<*>?, Throwable?) -> Unit) =
        com.evrevo.xtreamplayeranddownloader.enqueue(call) { response, t -> onDone(response, t) }

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    fun launch(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    @JvmStatic
    fun launchActivity(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    @JvmStatic
    fun startActivityFromContext(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    /** A yes/cancel dialog; [onConfirm] runs on yes. */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, title: String, message: String, onConfirm: () -> Unit) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows [dialog] (a sheet of the download lists) on [activity]. */
    @JvmStatic
    fun showDialog(dialog: androidx.fragment.app.DialogFragment, activity: Activity, tag: String) =
        dialog.justShow(activity, tag)

    @JvmStatic
    fun showToast(context: Context, message: CharSequence) = ChannelUtils.showMessage(context, message)

    /** A watched mark for [timeMillis]: whole seconds, as MoreItemsSheet stores them. */
    @JvmStatic
    fun toWatchedTime(timeMillis: Long): Int = (timeMillis / 1000L).toInt()

    /** The ad wall before a movie action: an interstitial for a free user, then [onDone]. */
    @JvmStatic
    fun showAd(activity: Activity, onDone: () -> Unit) =
        com.evrevo.xtreamplayeranddownloader.ads.AdsUtils.showInterstitial(activity, com.evrevo.xtreamplayeranddownloader.PrefsX(activity), onDone)
}
