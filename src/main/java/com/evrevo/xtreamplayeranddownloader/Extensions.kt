package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Starts [cls] with the given extras (a Bundle, String, Int, ... each under its key). */
fun Context.startAct(cls: Class<*>, vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, cls).putExtras(bundleOf(*extras))
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Sends the call; [onDone] gets the response, or null and the failure, on the main thread. */
fun <T> enqueue(call: Call<T>, onDone: (Response<T>?, Throwable?) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onDone(response, null)
        override fun onFailure(call: Call<T>, t: Throwable) = onDone(null, t)
    })
}

/** Shows the sheet or dialog on the activity behind [context]. */
fun DialogFragment.justShow(context: Context, tag: String = javaClass.simpleName) {
    val activity = context as? FragmentActivity ?: return
    show(activity.supportFragmentManager, tag)
}

/** Milliseconds to whole seconds, as the watched marks store them. */
fun Long.toSeconds(): Int = (this / 1000L).toInt()
