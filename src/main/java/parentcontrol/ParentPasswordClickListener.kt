/*
 * Handles the add-password screen's buttons: type 0 validates the two entries and stores the
 * password, and any other type just closes the activity.
 */
package parentcontrol

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.parent.ParentAddPasswordActivity
import com.evrevo.xtreamplayeranddownloader.parent.ParentAuthenticateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsWriter
import app.media.util.AppUtils
import util.ShowMessageCoroutine

class ParentPasswordClickListener(private val activity: ParentAddPasswordActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> add()
            else -> activity.finish()
        }
    }

    private fun add() {
        val password = (activity.binding.secondaryView as EditText).text.toString()
        val confirm = (activity.binding.linearContainer as EditText).text.toString()

        // Checks run in order and stop at the first failure: an empty password field, then an
        // empty confirmation, each marked with a required-field error, then a mismatch shown as a
        // message.
        if (TextUtils.isEmpty(password)) {
            (activity.binding.secondaryView as EditText).error = activity.getString(R.string.error_field_required)
        } else if (TextUtils.isEmpty(confirm)) {
            (activity.binding.linearContainer as EditText).error = activity.getString(R.string.error_field_required)
        } else if (password != confirm) {
            CoroutineScope(Dispatchers.Main).launch { ShowMessageCoroutine(activity, R.string.pass_wrong) }
        } else if (password == confirm) {
            // On a match the value is stored under parentPass, the authenticate screen opens and
            // this screen finishes.
            val sp = activity.spm
            PrefsWriter.putString(sp.sharedPreferences, "parentPass", password)
            AppUtils.launchActivity(activity, ParentAuthenticateActivity::class.java)
            activity.finish()
        }
    }
}
