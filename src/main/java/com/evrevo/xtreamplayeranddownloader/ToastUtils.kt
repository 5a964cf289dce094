package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.widget.Toast

/** A plain system toast, from a string resource or a text; a null context shows nothing. */
object ToastUtils {
    @JvmStatic
    fun systemToast(context: Context?, resId: Int) {
        context ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun systemToast(context: Context?, message: CharSequence?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
