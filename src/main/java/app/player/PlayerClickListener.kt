/*
 * Dispatches clicks on the TV player's controls by an action id fixed at construction. The ids
 * open dialogs for the EPG, channel list, track selection and player settings, leave fullscreen,
 * start or stop recording, switch categories, control playback and move between items. Any other
 * id enters picture-in-picture where the device supports it. No branch reads the clicked view; all
 * of them act on the activity's player, binding, preferences or fragment manager.
 */
package app.player

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

internal class PlayerClickListener(
    private val activity: TVPlayerLayout1Activity,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                var epgPrograms = activity.epgPrograms
                // A null or empty program list is replaced by a new empty list, so the fragment
                // always receives a list.
                if (epgPrograms.isNullOrEmpty()) {
                    epgPrograms = ArrayList()
                }
                val itemListFragment = ItemListFragment(epgPrograms)
                itemListFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    2132017461,
                )
                itemListFragment.show(activity.supportFragmentManager, "")
            }

            1 -> {
                val dialogFragment = ChannelListFragment()
                val ref = activity.mediaPlayer
                // The fragment gets only a weak reference to the player, or null when there is
                // none, so it does not keep the player alive.
                dialogFragment.playerRef = if (ref != null) WeakReference(ref) else null
                // TvPlayerAction with id 4 falls to its default branch, which opens the audio sync
                // popup for the current stream.
                dialogFragment.callback = TvPlayerAction(activity, 4)
                dialogFragment.show(activity.supportFragmentManager, "2")
            }

            2 -> {
                val sheet = TrackSheetFragment()
                val ref = activity.mediaPlayer
                sheet.playerRef = if (ref != null) WeakReference(ref) else null
                sheet.show(activity.supportFragmentManager, "2")
            }

            3 -> {
                val sheet = PlayerSettingsDialog(activity)
                sheet.player = activity.mediaPlayer
                sheet.prefs = activity.preferenceStore()
                sheet.show()
            }

            // Posting false to the LiveData is what leaves fullscreen, and observers receive it on
            // the main thread.
            4 -> activity.fullscreenState.postValue(false)

            5 -> {
                // A press while recording stops it.
                if (activity.isRecording) {
                    activity.stopRecording()
                } else {
                    val settings = activity.preferenceStore()
                    val startRecordingLive = settings.getCount("startRecordingLive")
                    // Users who are neither subscribed nor lifetime have each recording counted
                    // under startRecordingLive. Once that count reaches 5, they are sent to the
                    // packs screen instead of recording.
                    if (!settings.isSubscribed() && !settings.isLifetime() && startRecordingLive >= 5) {
                        AppUtils.launchActivity(activity, PacksActivity::class.java)
                    } else {
                        if (!settings.isSubscribed() && !settings.isLifetime()) {
                            settings.incrementCount("startRecordingLive")
                        }
                        // The flag is set before recording starts, so the next click takes the
                        // stop branch.
                        activity.isRecording = true
                        val outputDirectory =
                            File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                activity.getString(2131951660),
                            )
                        // Creates the folder under the public Downloads directory if it is absent.
                        if (!outputDirectory.exists()) outputDirectory.mkdirs()
                        activity.mediaPlayer?.record(outputDirectory.absolutePath)
                        val b = activity.binding
                        b.recordingText.visibility = View.VISIBLE
                        b.recordingText.text = "Recording.. 00:00:00"
                        (b.statusBar.icon as ImageView).setImageResource(2131231392)
                        activity.recordStartTime = System.currentTimeMillis()
                        b.recordingText.startAnimation(activity.blinkAnimation)
                        b.recordingText.visibility = View.VISIBLE
                        b.recordingText.text = "Recording.. 00:00:00"
                        activity.uiHandler.post(activity.blinkRunnable)
                    }
                }
            }

            6 -> activity.previousCategory()
            7 -> activity.nextCategory()
            8 -> {
                // Hides the controls only when they are visible, whereas id 12 toggles them either
                // way.
                if (activity.binding.controls.visibility == View.VISIBLE) {
                    activity.toggleControls()
                }
            }

            9 -> {
                val player = activity.mediaPlayer
                // With no player, neither pause nor play runs, but the input timer is still reset.
                if (player?.isPlaying == true) player.pause() else player?.play()
                activity.resetInputTimer()
            }

            10 -> {
                activity.moveToPreviousItem()
                activity.resetInputTimer()
            }

            11 -> {
                activity.moveToNextItem()
                activity.resetInputTimer()
            }

            12 -> activity.toggleControls()
            else -> {
                val sdk = Build.VERSION.SDK_INT
                // Picture-in-picture needs API 24 and the system feature; without them the lock
                // text is hidden instead.
                if (sdk >= 24 && activity.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE,
                    )
                ) {
                    // Failures entering picture-in-picture are logged rather than thrown, and the
                    // overlay is hidden afterwards in every case.
                    runCatching {
                        // From API 26 the custom actions from buildPipActions are attached, and
                        // older versions use the deprecated call with no parameters.
                        if (sdk >= Build.VERSION_CODES.O) {
                            activity.enterPictureInPictureMode(
                                PictureInPictureParams
                                    .Builder()
                                    .setActions(activity.buildPipActions())
                                    .build(),
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            activity.enterPictureInPictureMode()
                        }
                    }.onFailure { t -> Log.w("PlayerClickListener", "Could not enter picture-in-picture", t) }
                } else {
                    val lockTextView = activity.findViewById<View>(R.id.lockText)
                    lockTextView.visibility = View.INVISIBLE
                }
                activity.hideOverlay()
            }
        }
    }
}
