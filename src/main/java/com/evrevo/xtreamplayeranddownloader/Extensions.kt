package com.evrevo.xtreamplayeranddownloader

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Starts [cls] with the given extras (a Bundle, String, Int, ... each under its key). */
fun Context.startAct(cls: Class<*>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, cls)
    // As AppUtils.openActivity: a Bundle under the empty key is the screen's own extras.
    extras.forEach { (key, value) ->
        if (key.isEmpty() && value is android.os.Bundle) intent.putExtras(value) else intent.putExtras(bundleOf(key to value))
    }
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** A fragment starts [cls] from its context. */
fun androidx.fragment.app.Fragment.startAct(cls: Class<*>, vararg extras: Pair<String, Any?>) = requireContext().startAct(cls, *extras)

/** Sends the call; [onDone] gets the response, or null and the failure, on the main thread. */
fun <T> enqueue(call: Call<T>, onDone: (Response<T>?, Throwable?) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onDone(response, null)
        override fun onFailure(call: Call<T>, t: Throwable) = onDone(null, t)
    })
}

/**
 * Runs [onGranted] when downloads may be written: always from Android 10 on (the download folders
 * need no permission), else once storage writing is allowed; without it the permission is asked
 * for and the user starts the download again.
 */
fun Context.confirmStoragePermissions(onGranted: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    } else if (this is Activity) {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
    }
}

/** Shows the sheet or dialog on the activity behind [context]. */
fun DialogFragment.justShow(context: Context, tag: String = javaClass.simpleName) {
    val activity = context as? FragmentActivity ?: return
    show(activity.supportFragmentManager, tag)
}

/** Milliseconds to whole seconds, as the watched marks store them. */
fun Long.toSeconds(): Int = (this / 1000L).toInt()

/** A task status of the in-app download queue (DownloadInfo.STATUS_*) as the list shows it. */
fun Int.toStatus(): String = when (this) {
    3 -> "Waiting..."
    2 -> "Downloading..."
    4 -> "Paused"
    5 -> "Completed"
    6 -> "Error occurred"
    else -> toString()
}

/** A status of the system DownloadManager as the downloader-2 list shows it. */
fun Int.toStatusV2(): String = when (this) {
    1 -> "Waiting..."
    2 -> "Downloading..."
    4 -> "Paused"
    8 -> "Completed"
    16 -> "Error occurred"
    else -> toString()
}
