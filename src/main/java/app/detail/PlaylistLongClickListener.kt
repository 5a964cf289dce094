/*
 * Copies a field's text to the clipboard on long press and confirms with a "copied" message.
 * Action codes 0 to 4 read the code, URL, username, password and expiry fields of a
 * PlaylistInfoActivity. Any other code copies the playlist URL of a PlaylistURLInfoActivity. The
 * activity passed in must match the action, because each branch casts it and a mismatch throws.
 */
package app.detail

import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.infos.PlaylistInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.PlaylistURLInfoActivity
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.media.util.ChannelUtils

internal class PlaylistLongClickListener(private val activity: BaseActivity, private val action: Int) :
    View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (action) {
            0 -> {
                (activity as PlaylistInfoActivity).binding.apply {
                    val nn = m3u8Text.text
                    AppUtils.copyToClipboard(activity, nn)
                    ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true
            }
            1 -> {
                (activity as PlaylistInfoActivity).binding.apply {
                    val nn = urlText.text
                    AppUtils.copyToClipboard(activity, nn)
                    ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                }
                return true
            }
            2 -> {
                (activity as PlaylistInfoActivity).binding.apply {
                    val nn = usernameText.text
                    AppUtils.copyToClipboard(activity, nn)
                    ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                }
                return true
            }
            3 -> {
                (activity as PlaylistInfoActivity).binding.apply {
                    // The password is copied only while its field is activated. Otherwise false is
                    // returned, leaving the long press unconsumed and the clipboard unchanged.
                    if (passwordText.isActivated) {
                        val nn = passwordText.text
                        AppUtils.copyToClipboard(activity, nn)
                        ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                        return true
                    }
                }
                return false
            }
            4 -> {
                (activity as PlaylistInfoActivity).binding.apply {
                    val nn = expiryText.text
                    AppUtils.copyToClipboard(activity, nn)
                    ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                }
                return true
            }
            else -> {
                (activity as PlaylistURLInfoActivity).run {
                    AppUtils.copyToClipboard(activity, playlist.url)
                    ChannelUtils.showMessage(activity, activity.getString(R.string.copied))
                }
                return true
            }
        }
    }
}
