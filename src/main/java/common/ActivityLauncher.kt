package common

import android.content.Context
import app.media.util.AppUtils

/** The download lists' name for AppUtils.openActivity: starts [cls] with the extras. */
object ActivityLauncher {
    @JvmStatic
    fun start(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) = AppUtils.openActivity(context, cls, *extras)
}
