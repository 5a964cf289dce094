/*
 * Shows error, success and info toasts from fragments and activities, and swallows any exception
 * so that a failed toast never reaches the caller. The BaseActivity versions launch on the main
 * dispatcher in a new coroutine scope, so they can be called from any thread. The Fragment version
 * calls ToastUtils directly on the calling thread.
 */
package com.evrevo.xtreamplayeranddownloader

import android.widget.Toast
import androidx.fragment.app.Fragment
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Fragment.showErrorToast() {
    try {
        ToastUtils.systemToast(
            context,
            R.string.error
        )
    } catch (_: Throwable) {
    }
}

/**
 * The default message is resolved on the calling thread before the coroutine starts.
 */
fun BaseActivity.showErrorToast(msg: String = getString(R.string.error)) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.error(
                this@showErrorToast,
                msg,
                Toast.LENGTH_LONG,
                true
            ).show()
        } catch (_: Throwable) {
        }
    }
}

fun BaseActivity.successToast(msg: String?) {
    // A null message returns before any coroutine is launched, so nothing is shown.
    val message = msg ?: return
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.success(
                this@successToast,
                message,
                Toast.LENGTH_LONG,
                true
            ).show()
        } catch (_: Throwable) {
        }
    }
}

fun BaseActivity.successToast(i: Int) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.success(
                this@successToast,
                this@successToast.resources.getString(i),
                Toast.LENGTH_LONG,
                true
            ).show()
        } catch (_: Throwable) {
        }
    }
}

fun BaseActivity.infoToast(msg: String?) {
    val message = msg ?: return
    CoroutineScope(Dispatchers.Main).launch {
        try {
            Toasty.normal(
                this@infoToast,
                message,
                Toast.LENGTH_LONG
            ).show()
        } catch (_: Throwable) {
        }
    }
}
