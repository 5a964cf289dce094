// Stand-in for the alert-banner library's factory (not served from Maven Central): creates an
// alert for an activity and keeps the activity's window root view as the place to show it.
package alerts

import alert.AlertBuilder
import android.app.Activity
import android.view.ViewGroup
import java.lang.ref.WeakReference

object AlertFactory {
    @JvmStatic
    fun create(activity: Activity): AlertBuilder {
        AlertBuilder.rootViewRef = WeakReference(activity.window.decorView as ViewGroup)
        return AlertBuilder(activity)
    }
}
