package base

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window and navigation helpers of the player screens. */
object ActivityUtils {

    /** Full screen: the status and navigation bars hide and come back on a swipe. */
    @JvmStatic
    fun hideSystemUi(activity: Activity, view: View) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        WindowInsetsControllerCompat(activity.window, view).let {
            it.hide(WindowInsetsCompat.Type.systemBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    @JvmStatic
    fun start(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }
}
