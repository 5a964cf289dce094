/*
 * Handles the buttons on the movie detail screen, with the constructor's action code choosing the
 * behaviour. Code 0 goes back and 1 toggles the favorite flag. Codes 2 and 3 play the movie, 3
 * after an access check, and 4 opens the YouTube trailer. Any other code shows an ad, first asking
 * once for confirmation that is then stored in shared preferences.
 */
package app.detail

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.edit
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.infos.MovieInfoActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine

internal class MovieInfoClickListener(private val activity: MovieInfoActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    onBackPressed()
                    return
                }
                1 -> {
                    // The toggled flag is saved through MyModificationsHelper before
                    // refreshProgress, so the refresh reads the new value.
                    movieStream.favorite = !movieStream.favorite
                    MyModificationsHelper.update(activity, movieStream)
                    refreshProgress()
                    return
                }
                2 -> {
                    playMovie()
                    return
                }
                3 -> { //play
                    // Without a subscription, devices without a touchscreen get a limited number of free plays
                    if (!prefs.isSubscribed && !prefs.isLifetime) {
                        // If the feature query throws, the device is treated as having no
                        // touchscreen and so falls under the play limit.
                        val scoreTouchScreen = try {
                            packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                        } catch (e: Exception) {
                            false
                        }
                        if (!scoreTouchScreen) {
                            // The counter is kept under the "btnWatch1" key. While it is below 30,
                            // each press increments it and plays, so a press at count 29 still
                            // plays. Once it reaches 30, every later press shows the message and
                            // opens PacksActivity instead.
                            if (prefs.getCount("btnWatch1") < 30) {
                                prefs.incrementCount("btnWatch1")
                                playMovie()
                                return
                            }
                            // The message is launched on a new main-thread scope, and the packs
                            // screen opens without waiting for it.
                            CoroutineScope(Dispatchers.Main).launch {
                                ShowMessageCoroutine(activity, "Unlock Premium First")
                            }
                            AppUtils.openActivity(activity, PacksActivity::class.java)
                            return
                        }
                    }
                    // Subscribed or lifetime users, and devices with a touchscreen, reach this
                    // call with no counting.
                    playMovie()
                    return
                }
                4 -> {
                    // Nothing happens when the loaded info or its trailer id is null. The non-null
                    // asserts below depend on this check.
                    if (movieInfo?.info?.youtubeTrailer != null) {
                        val intent = Intent(activity, YoutubePlayerActivity::class.java)
                        intent.putExtra("video_id", movieInfo!!.info!!.youtubeTrailer)
                        startActivity(intent)
                    }
                    return
                }
                else -> {
                    // Once the user has accepted the dialog, later presses go straight to the ad
                    // and refresh progress afterwards.
                    if (prefs.sharedPreferences.getBoolean("understoodMaxCons", false)) {
                        AppUtils.showAd(this) {
                            refreshProgress()
                        }
                    } else {
                        val builder = AlertDialogBuilder(activity, 3)
                        builder.setTitle(view.context.getString(2131951988))
                        builder.setMessage(view.context.getString(2131952435))
                        builder.setPositiveButton(view.context.getString(2131952211))
                        // On the first acceptance the flag is stored before the ad is shown. That
                        // ad's callback is empty, so progress is not refreshed on this path.
                        builder.setOnPositiveClickListener {
                            prefs.sharedPreferences.edit {
                                putBoolean(
                                    "understoodMaxCons",
                                    true
                                )
                            }
                            AppUtils.showAd(this) {}
                        }
                        builder.setOnCancelClickListener { }
                        builder.cancelable(true)
                        builder.show()
                    }
                }
            }
        }
    }
}
