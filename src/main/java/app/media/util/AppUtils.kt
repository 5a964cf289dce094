package app.media.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadersSheet
import com.evrevo.xtreamplayeranddownloader.justShow
import com.evrevo.xtreamplayeranddownloader.toAudioSyncString
import retrofit2.Call
import retrofit2.Response

/** Screen launching and other helpers shared by the newer screens. */
object AppUtils {

    /** Runs before an activity's super.onCreate: the screen draws edge to edge, as the newer screens do. */
    @JvmStatic
    fun prepareActivity(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /**
     * Starts [cls] from [context] with the given extras (a Bundle, String, Int, ... each under its
     * key). A Bundle under the empty key is merged into the extras, as the screens pass an item's
     * toBundle() that the next screen reads back with fromBundle(intent.extras).
     */
    @JvmStatic
    fun openActivity(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) {
        val intent = Intent(context, cls)
        extras.forEach { (key, value) ->
            if (key.isEmpty() && value is Bundle) intent.putExtras(value) else intent.putExtras(bundleOf(key to value))
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openActivity(fragment: Fragment, cls: Class<*>, vararg extras: Pair<String, Any?>) =
        openActivity(fragment.requireContext(), cls, *extras)

    /** The category tabs' name for starting a screen from a fragment. */
    @JvmStatic
    fun startFragmentActivity(fragment: Fragment, cls: Class<*>, vararg extras: Pair<String, Any?>) =
        openActivity(fragment.requireContext(), cls, *extras)
    /** The same for a screen whose layout root is [root] (the trailer player). */
    @JvmStatic
    fun setupRootView(activity: Activity, root: android.view.View) {
        ViewCompat.requestApplyInsets(root)
    }

    /** Asks for the window insets again, so the screen's onApplyWindowInsets lays it out under the bars. */
    /** Full screen again over a player's video (the bars hide; a swipe brings them back). */
    @JvmStatic
    fun attachVideoLayout(activity: Activity, videoLayout: android.view.View) = base.ActivityUtils.hideSystemUi(activity, videoLayout)

    /** The live players' names for the same full screen over the video. */
    @JvmStatic
    fun enterImmersiveMode(activity: Activity, videoLayout: android.view.View) = base.ActivityUtils.hideSystemUi(activity, videoLayout)

    @JvmStatic
    fun hideSystemBars(activity: Activity, videoLayout: android.view.View) = base.ActivityUtils.hideSystemUi(activity, videoLayout)

    @JvmStatic
    fun applyImmersiveMode(activity: Activity, layout: android.view.View) = base.ActivityUtils.hideSystemUi(activity, layout)

    @JvmStatic
    fun setupWindow(activity: Activity) {
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    /** Shows [view] fading in, or fades it out and then removes it from the layout, over [duration] ms. */
    @JvmStatic
    fun animateVisibility(view: View, visibility: Int, duration: Long) {
        view.animate().cancel()
        if (visibility == View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(duration)
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = visibility }
        }
    }

    /** A folder path as the settings show it: relative to the shared storage root when it lies inside it. */
    @JvmStatic
    fun toDisplayPath(path: String): String =
        path.removePrefix(Environment.getExternalStorageDirectory().absolutePath).trimStart('/').ifEmpty { path }

    /** Sends the call; [onDone] gets the response, or null and the failure, on the main thread. */
    @JvmStatic
    fun <T> execute(call: Call<T>, onDone: (Response<*>?, Throwable?) -> Unit) =
        com.evrevo.xtreamplayeranddownloader.enqueue(call) { response, t -> onDone(response, t) }

    @JvmStatic
    fun <T> enqueue(call: Call<T>, onDone: (Response<*>?, Throwable?) -> Unit) = execute(call, onDone)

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
    fun startActivityFrom(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    /** Runs [action] for a click made in [context] (the episode download). */
    @JvmStatic
    fun runWithContext(context: Context, action: () -> Unit) = action()

    /**
     * Offers a download in the downloaders sheet (downloader 1 or 2), shown under [tag], as the
     * movie page's download button does.
     */
    @JvmStatic
    fun startDownload(request: app.adapter.DownloadRequest, context: Context, tag: String) =
        DownloadersSheet(request.url, request.name ?: "").justShow(context, tag)

    @JvmStatic
    fun startActivityFromContext(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    @JvmStatic
    fun launchActivityWithExtra(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = openActivity(context, cls, *extras)

    /** Shows a bottom sheet over [activity]. */
    @JvmStatic
    fun showSheet(sheet: DialogFragment, activity: FragmentActivity, tag: String) = sheet.show(activity.supportFragmentManager, tag)

    /** An audio delay in seconds as the sync dialogs show it. */
    @JvmStatic
    fun formatDelay(value: Float): String = value.toAudioSyncString()

    /** Shows a bottom sheet from a view's context (the long-press listeners). */
    @JvmStatic
    fun showBottomSheet(sheet: DialogFragment, context: Context, tag: String) = sheet.justShow(context, tag)

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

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

    /** The EPG rows' names for MediaUtils.formatDate and MediaUtils.formatDuration. */
    @JvmStatic
    fun formatTime(context: Context, time: Long?, formatString: String) = MediaUtils.formatDate(context, time, formatString)

    @JvmStatic
    fun formatDuration(milliSeconds: Long) = MediaUtils.formatDuration(milliSeconds)

    /** The ad wall before a movie action: an interstitial for a free user, then [onDone]. */
    @JvmStatic
    fun showAd(activity: Activity, onDone: () -> Unit) =
        com.evrevo.xtreamplayeranddownloader.ads.AdsUtils.showInterstitial(activity, com.evrevo.xtreamplayeranddownloader.PrefsX(activity), onDone)
}
