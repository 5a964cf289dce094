package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.parent.ParentAuthenticateActivity

/**
 * The password prompt's footer button (kind 17), shown only when a recovery e-mail is stored: the
 * mail app opens addressed to that e-mail with the stored password in its text. The app itself
 * sends nothing.
 */
class ParentAuthenticateClickListener(private val activity: ParentAuthenticateActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            17 -> {
                val prefs = activity.sharedPrefs()
                val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + prefs.parentControlMode()))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.parental_control))
                    .putExtra(Intent.EXTRA_TEXT, prefs.parentPass)
                try {
                    activity.startActivity(mail)
                } catch (e: Exception) {
                }
            }
        }
    }
}
