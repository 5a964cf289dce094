package app.playlist.add

import com.evrevo.xtreamplayeranddownloader.start.SpActivity
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

/**
 * The launch screen's licence result. The checker has already stored the result under
 * "valid_license", which the main screen's store wall reads. Allowed, the install counts as one from
 * the Play store; refused, as one from elsewhere (as when the check throws). Either way the launch
 * goes on to the playlist.
 */
internal class PiracyCallback(private val activity: SpActivity) : PiracyCheckerCallback() {

    override fun allow() {
        activity.appPrefs().sharedPreferences.edit().putBoolean("isInstalledFromPlaystore", true).apply()
        activity.navigateToPlaylist()
    }

    override fun dontAllow(error: PiracyCheckerError, app: PirateApp?) {
        activity.appPrefs().sharedPreferences.edit().putBoolean("isInstalledFromPlaystore", false).apply()
        activity.navigateToPlaylist()
    }
}
