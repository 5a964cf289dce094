/*
 * Start screen that prepares the install and then hands off to the playlist flow. On the first
 * start it fetches a device id on an IO coroutine and stores it in the app preferences. It then
 * runs a PiracyChecker license check tied to the Google Play installer, saves the result under
 * "valid_license" and passes the outcome to PiracyCallback. If building or starting the check
 * throws, the app is marked as not installed from the store and navigateToPlaylist runs at once.
 */
package com.evrevo.xtreamplayeranddownloader.start

import android.os.Bundle
import app.binding.SpBinding
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.playlist.add.PiracyCallback
import app.playlist.add.PlaylistCallback
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.fetchUniqueId
import com.evrevo.xtreamplayeranddownloader.inAppBilling.ObsoleteActivity
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.InstallerID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpActivity : BaseActivity() {

    lateinit var binding: SpBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        AppUtils.prepareActivity(this)
        super.onCreate(savedInstanceState)

        binding = SpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The install's device id is made once, on the first start, and kept.
        if (appPrefs().myDeviceID.isEmpty()) CoroutineScope(Dispatchers.IO).launch { fetchUniqueId(applicationContext) { appPrefs().myDeviceID = it } }

        try {

            val checker = PiracyChecker(this)
                .saveResultToSharedPreferences(appPrefs().sharedPreferences, "valid_license")
                .enableInstallerId(InstallerID.GOOGLE_PLAY)
            checker.e = true
            checker.callback(PiracyCallback(this))
                .start()

        } catch (e: Exception) {
            // When the check setup fails the user still gets through, with the store flag set to
            // false.
            appPrefs().sharedPreferences.edit().putBoolean("isInstalledFromPlaystore", false).apply()

            navigateToPlaylist()

        }


    }


    companion object {
        const val NO_OP_FLAG = 0
    }

    fun navigateToPlaylist() {
        // A missing flag reads as false, so the normal path runs. Calling finish() keeps the start
        // screen off the back stack, and the return skips the playlist load.
        if (appPrefs().sharedPreferences.getBoolean("versionMadeObsolete", false)) {
            AppUtils.openActivity(this, ObsoleteActivity::class.java)

            finish()
            return
        }


        PlaylistDbHelper.getCurrentPlaylist(this, PlaylistCallback(this, 0))

    }

}
