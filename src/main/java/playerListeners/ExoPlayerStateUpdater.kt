/*
 * Observer callback that renders ExoPlayerActivity state, with type fixing which value it expects:
 * 0 the play/pause icon, 1 the current position, 2 the total duration, 3 the buffering spinner, 4
 * lock mode, and any other value the error page. The observed value is cast to the class that type
 * expects, so a value of the wrong type throws ClassCastException. Types 1 and 3 share
 * suppressBuffering, so the spinner stays hidden until the position first moves past zero.
 */
package playerListeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.exoplayer.ExoPlayerActivity
import java.util.concurrent.TimeUnit

class ExoPlayerStateUpdater(private val activity: ExoPlayerActivity, private val type: Int) :
    (Any?) -> Unit {

    override fun invoke(state: Any?) {

        with(activity) {
            when (type) {


                0 -> {//change play button based on playback state

                    // True shows the pause image and false shows the play image.
                    val isVisible = state as Boolean
                    binding.controls.btnPlayPause.setImageResource(
                        if (isVisible) R.drawable.pause_bg
                        else R.drawable.play_bg
                    )
                }

                1 -> {
                    val elapsedTime = state as Long

                    // Clearing this flag on the first positive position lets type 3 show the
                    // spinner again.
                    if (elapsedTime > 0) suppressBuffering.postValue(false)

                    // For example, 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s,
                    // shown as "1:02:05". 125,000 ms gives "2:05".
                    val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % 60

                    // Format as H:MM:SS, or M:SS when under an hour
                    val time = if (hours > 0) {
                        String.format("%d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        String.format("%d:%02d", minutes, seconds)
                    }

                    binding.controls.currentTime.text = time

                    // The seek bar works in milliseconds, which matches the max that type 2 sets.
                    binding.controls.seekBar.progress = elapsedTime.toInt()
                }

                2 -> {
                    val totalTime = state as Long
                    val hours = TimeUnit.MILLISECONDS.toHours(totalTime)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(totalTime) % 60
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(totalTime) % 60

                    // Format as H:MM:SS, or M:SS when under an hour
                    val time = if (hours > 0) {
                        String.format("%d:%02d:%02d", hours, minutes, seconds)
                    } else {
                        String.format("%d:%02d", minutes, seconds)
                    }
                    binding.controls.totalTime.text = time
                    binding.controls.seekBar.max = totalTime.toInt()
                }

                3 -> {

                    // A null suppressBuffering counts as not suppressed.
                    if (state as Boolean && suppressBuffering.value != true) {
                        binding.progressIndicator.visibility = View.VISIBLE
                    } else {
                        binding.progressIndicator.visibility = View.INVISIBLE
                    }
                }

                4 -> {
                    val isVisible = state as Boolean
                    binding.lockLayout.btnUnlock.visibility =
                        if (!isVisible) View.GONE
                        else View.VISIBLE

                    // True shows the unlock button and locks the player. False hides the button
                    // and unlocks it.
                    if (isVisible) lockPlayer() else unlockPlayer()
                }

                else -> {
                    val isError = state as Boolean
                    binding.failedContainer.visibility =
                        if (!isError) View.GONE
                        else View.VISIBLE

                    // With no manager, or no active connected network, the no-connection text is
                    // shown. Otherwise the general error message is shown.
                    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val networkInfo = connectivityManager?.activeNetworkInfo

                    binding.errorText.text =
                        if (networkInfo != null && networkInfo.isConnected) getString(R.string.errorpageMessage)
                        else getString(R.string.noInternetConnection)
                }
            }
        }
    }

}
