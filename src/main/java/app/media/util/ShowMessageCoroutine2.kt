package app.media.util

import android.app.Activity

/** Shows the string [messageId] as a short message on [activity]; run on the main thread. */
class ShowMessageCoroutine2(val activity: Activity, val messageId: Int) {
    fun execute() = ChannelUtils.showMessage(activity, activity.getString(messageId))
}
