package app.media.util

import android.content.Context

/**
 * The message step the screens launch on the main dispatcher: shows [message] (a text or a string
 * resource id) as it is created. [continuation] is the compiled form's extra argument, unused.
 */
class ShowMessageCoroutine(context: Context, message: Any?, continuation: Any? = null) {
    init {
        ChannelUtils.showMessage(context, if (message is Int) context.getString(message) else message.toString())
    }
}
