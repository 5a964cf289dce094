/*
 * Maps one integer action code, fixed for each listener instance, to a button behaviour on a
 * TVPlayerLayout2Activity. onClick dispatches inside with(activity), so each private handler is an
 * extension on that activity and reads or changes its state directly. That state includes
 * channelPosition and channels for stepping, isRecording and recordStartTime for recording, and
 * mediaPlayer and prefs for the dialogs and sheets it opens. Codes 0 to 8 select specific
 * handlers, and any other value opens the settings dialog.
 */
package app.player

import android.app.PictureInPictureParams
import android.os.Build
import android.os.Environment
import android.util.Rational
import android.view.View
import androidx.fragment.app.DialogFragment
import app.media.util.AppUtils
import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.EPGProgram
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.AudioSyncPopup
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity
import java.io.File
import java.lang.ref.WeakReference

/**
 * action alone picks the handler; onClick never reads the clicked view.
 */
class TvPlayerClickListener(
    private val activity: TVPlayerLayout2Activity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> handleEpgListClick()
                1 -> handleListChannelsClick()
                2 -> handlePreviousChannelClick()
                3 -> handleNextChannelClick()
                4 -> handlePipClick()
                5 -> handleRecordClick()
                // postValue delivers false to isLocked on the main thread later, so observers do
                // not see it during this click.
                6 -> isLocked.postValue(false)
                7 -> handleLayoutToggleClick()
                8 -> handleTrackClick()
                else -> handleSettingsClick()
            }
        }
    }

    private fun TVPlayerLayout2Activity.handleEpgListClick() {
        // A null or empty epgPrograms is replaced by a fresh empty list, so the dialog receives a
        // list in both cases.
        val tempArray = if (!epgPrograms.isNullOrEmpty()) {
            epgPrograms
        } else {
            ArrayList<EPGProgram>()
        }
        val itemListFragment = ItemListFragment(tempArray!!)
        itemListFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog)
        itemListFragment.show(supportFragmentManager, "")
    }

    private fun TVPlayerLayout2Activity.handleListChannelsClick() {
        val fragment = ChannelListFragment2()
        // The fragment preselects from the current category and stream id, which is -1 without a
        // stream. itemAdapter receives the activity's prefs, which loadCategoryChannels asks for
        // its channel sort.
        fragment.selectedCategoryId = parentCategoryId
        fragment.selectedIndex = currentStream?.streamId ?: -1
        fragment.itemAdapter = prefs
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog)
        fragment.show(supportFragmentManager, "")
        // Assigning the callback after show still precedes the fragment's creation, because show
        // only schedules a fragment transaction.
        fragment.onChannelSelected = ChannelPickCallback(this)
    }

    private fun TVPlayerLayout2Activity.handlePreviousChannelClick() {
        // At position 0 the target is -1, so the position stays unchanged and a toast reports the
        // beginning.
        val targetIndex = channelPosition - 1
        if (targetIndex >= 0) {
            channelPosition = targetIndex
            playCurrentChannel()
        } else {
            ChannelUtils.showToast(this, getString(R.string.you_have_reached_the_beginning))
        }
    }

    private fun TVPlayerLayout2Activity.handleNextChannelClick() {
        // Steps forward only while another channel exists, and at the last channel shows a toast.
        // If channelPosition is already past the end, neither branch runs.
        if ((channelPosition + 1) < channels.size) {
            channelPosition += 1
            playCurrentChannel()
        } else if ((channelPosition + 1) == channels.size) {
            ChannelUtils.showToast(this, getString(R.string.you_have_reached_the_end))
        }
    }

    private fun TVPlayerLayout2Activity.handlePipClick() {
        // API 26 and later builds params with a 16:9 ratio and custom actions, while API 24 and 25
        // use the parameterless call. Below 24 nothing happens, and failures to enter PiP are
        // swallowed.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val aspectRatio = Rational(16, 9)
                val paramsBuilder = PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .setActions(buildPipActions())
                currentStream?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Example: num 5 and name News give "5 - News"; a null num gives " -
                        // News", trimmed to "- News".
                        paramsBuilder.setTitle("${it.num ?: ""} - ${it.name}".trim())
                    }
                    currentProgram?.let { program ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            paramsBuilder.setSubtitle(program.title)
                        }
                    }
                }
                enterPictureInPictureMode(paramsBuilder.build())
            } catch (e: Throwable) {
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                @Suppress("DEPRECATION")
                enterPictureInPictureMode()
            } catch (e: Throwable) {
            }
        }
    }

    private fun TVPlayerLayout2Activity.handleRecordClick() {
        if (isRecording) {
            stopRecording()
        } else {
            val usageCount = prefs.getUsage("startRecordingLive")
            // Without premium or trial, usage counts 0 through 5 pass, and each use is counted
            // before recording starts. The seventh attempt opens PacksActivity instead.
            if (prefs.isPremium || prefs.hasTrial || usageCount < 6) {
                if (!prefs.isPremium && !prefs.hasTrial) {
                    prefs.recordUsage("startRecordingLive")
                }
                isRecording = true
                // The recording goes into a folder named after the app inside the public Downloads
                // directory, created when absent.
                val directory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    getString(R.string.app_name)
                )
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                mediaPlayer?.record(directory.absolutePath)
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = "Recording.. 00:00:00"
                binding.includedBinding.recordIcon.setImageResource(R.drawable.recording_active)
                recordStartTime = System.currentTimeMillis()
                val blink = blinkAnimation
                binding.titleText.startAnimation(blink)
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = "Recording.. 00:00:00"
                // The blink task is posted only after recordStartTime is stored, so it runs with
                // the start time already set.
                uiHandler().post(recordBlinkTask)
            } else {
                AppUtils.startActivity(this, PacksActivity::class.java)
            }
        }
    }

    private fun TVPlayerLayout2Activity.handleTrackClick() {
        TrackSheetFragment().apply {
            // The sheet gets a weak reference to the player, or null when there is no player, so
            // it does not keep the player alive.
            this.playerRef = mediaPlayer?.let { WeakReference(it) }
        }.show(supportFragmentManager, "2")
    }

    private fun TVPlayerLayout2Activity.handleLayoutToggleClick() {
        ChannelListFragment().apply {
            this.playerRef = mediaPlayer?.let { WeakReference(it) }
            // The callback opens an AudioSyncPopup bound to the current player, stream URL and
            // prefs, and it runs only when the fragment invokes it.
            callback = { AudioSyncPopup().also { it.setPlayer(mediaPlayer, getStreamUrl(), prefs()) }.show(supportFragmentManager, "3") }
        }.show(supportFragmentManager, "2")
    }

    private fun TVPlayerLayout2Activity.handleSettingsClick() {
        // Inside apply, an unqualified prefs would resolve to the dialog's own property, so the
        // activity's prefs must be named through this@handleSettingsClick.
        PlayerSettingsDialog(this).apply {
            this.player = mediaPlayer
            this.prefs = this@handleSettingsClick.prefs
        }.show()
    }
}
