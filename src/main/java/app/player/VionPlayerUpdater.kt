/*
 * Applies a value reported by the player to VionPlayerActivity's UI, with the type choosing the
 * target. Type 0 sets the duration text and seek bar length, 1 the progress indicator, 2 the lock
 * content view, 4 the failure message and 5 the play/pause icon. Type 3 forwards a click, and any
 * other type handles a position update in milliseconds. The position branch also resumes from the
 * saved percentage, saves the played percentage to preferences at most every two seconds, and
 * shows a resolution icon once the video size is known. It uses the activity's isSeeking,
 * lastSeekTime and isEpisodeReady fields to do each step at the right time.
 */
package app.player

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity

class VionPlayerUpdater(private val activity: VionPlayerActivity, private val type: Int) :
    (Any?) -> Any? {
    /**
     * A getter, so every call reads the activity's current binding.
     */
    private val binding get() = activity.binding
    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                // The value in milliseconds is split into hours, minutes and seconds. For example,
                // 3,725,000 ms gives 3725 s and shows 1:02:05, while 125,000 ms shows 2:05 with no
                // hour field.
                val totalSeconds = (it as Long) / 1000
                val h = totalSeconds / 3600
                val m = (totalSeconds % 3600) / 60
                val s = totalSeconds % 60
                binding.includedBinding.durationText.text =
                    if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format(
                        "%d:%02d",
                        m,
                        s
                    )
                // The seek bar counts raw milliseconds, so toInt holds only up to Int.MAX_VALUE
                // ms, about 24.8 days.
                binding.includedBinding.seekBar.max = it.toInt()
            }

            1 -> {
                // The indicator shows only when the value is true and isBuffering is not true; a
                // null isBuffering counts as false.
                if (it as Boolean && activity.isBuffering.value != true)
                    binding.progressIndicator.visibility = View.VISIBLE
                else
                    binding.progressIndicator.visibility = View.INVISIBLE
            }

            2 -> {
                (it as Boolean).let {
                    binding.includedIconBinding.contentView.visibility =
                        if (it) View.VISIBLE else View.GONE
                    // Locked hides the controls, and unlocked shows them again.
                    if (it)
                        activity.hideControls()
                    else
                        activity.showControls()
                }
            }

            3 -> {
                activity.onClick(it as View)
            }

            4 -> {
                binding.failedContainer.visibility= if (it as Boolean) View.VISIBLE else View.GONE
                // The message depends on connectivity at this moment: a connected network gets the
                // generic error, otherwise the no-internet text. The text is set even when the
                // container is being hidden.
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork = connectivityManager?.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) {
                   binding.textView.text = activity.getString(R.string.something_went_wrong)
                } else {
                    binding.textView.text = activity.getString(R.string.no_internet_connection)
                }
            }

            5 -> {
                (it as Boolean).let {
                    binding.includedBinding.playPauseButton.setImageResource(
                        if(it)
                            R.drawable.pause
                        else
                            R.drawable.play
                    )
                }
            }

            else -> {
                // Any positive position means playback has started, so the buffering flag is
                // cleared.
                if ((it as Long) > 0) {
                    activity.isBuffering.postValue(false)
                }

                val totalSeconds = it / 1000
                val h = totalSeconds / 3600
                val m = (totalSeconds % 3600) / 60
                val s = totalSeconds % 60
                binding.includedBinding.positionText.text =
                    if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format(
                        "%d:%02d",
                        m,
                        s
                    )
                binding.includedBinding.seekBar.progress = it.toInt()

                // The resume runs once, because isSeeking is set afterwards. While the length is
                // 10 seconds or less, the check repeats on later updates.
                if (!activity.isSeeking) {
                    if ((activity.mediaPlayer?.length ?: 0L) > 10000)                        // Seek only if total duration is longer than 10 seconds
                        // When getPlayUrl returns "0", there is no resume and isSeeking stays
                        // false.
                        if (activity.getPlayUrl() != "0") {
                            val prevPosition: Float =
                                activity.preferenceStore.getPlayedPercent(activity.getPlayUrl())
                            // The stored value is a percentage. For example, 40 on a 3,600,000 ms
                            // video seeks to 1,440,000 ms.
                            val percent = prevPosition / 100
                            // At 99 percent or more, no seek is made, yet isSeeking is still set.
                            if (prevPosition < 99)                            // Seek if played position was not complete
                                activity.mediaPlayer?.time =
                                    (percent * (activity.mediaPlayer?.length ?: 0L)).toLong()

                            activity.isSeeking = true
                        }
                }

                if (activity.isSeeking) {
                    val currentTime = System.currentTimeMillis()
                    // Store the played percentage at most every two seconds
                    if (currentTime - activity.lastSeekTime > 2000) {
                        try {
                            // Returning here also skips the resolution check for this update.
                            val player = activity.mediaPlayer ?: return Unit
                            // The key is played_ followed by the URL. For example, 90,000 ms of
                            // 3,600,000 ms stores 2.5. Any exception is ignored and lastSeekTime
                            // still advances.
                            activity.preferenceStore.prefs.edit().putFloat(
                                "played_${activity.getPlayUrl()}",
                                (it.toDouble() / player.length * 100).toFloat()
                            ).apply()
                        } catch (e: Throwable) {
                        }
                        activity.lastSeekTime = currentTime
                    }

                    // Show the resolution icon once the video size is known
                    if (!activity.isEpisodeReady) {
                        val width = activity.mediaPlayer?.currentVideoTrack?.width
                        val height = activity.mediaPlayer?.currentVideoTrack?.height

                        // Until the track reports a non-zero size, the check repeats on later
                        // position updates.
                        if (width == null || width == 0 || height == null || height == 0)
                            return Unit

                        val resId = ResolutionIcon.forWidth(width)

                        binding.includedBinding.resolutionIcon.setImageResource(resId)
                        binding.includedBinding.resolutionIcon.visibility = View.VISIBLE
                        // Keeps the icon from being chosen again until isEpisodeReady is reset.
                        activity.isEpisodeReady = true


                    }
                }
            }
        }
        return Unit
    }

}
