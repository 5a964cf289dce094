/*
 * Click handler for the ExoPlayerActivity controls, where type picks the action. 0 steps to the
 * next episode, 1 enters picture-in-picture, 2 hides the controls, and any other value steps back
 * one episode. An episode step changes the activity's episodeIndex first and then calls
 * playEpisode, which reads it.
 */
package playerListeners

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import android.view.View
import app.media.util.ChannelUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.exoplayer.ExoPlayerActivity

class ExoPlayerClickListener (
    val activity: ExoPlayerActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (type) {
                0 -> {

                    // With 5 episodes, index 3 moves to 4 and plays it. At index 4 nothing plays
                    // and the last-episode message is shown.
                    if (episodeIndex + 1 < episodes.size) {
                        episodeIndex++
                        playEpisode()
                    } else {

                        if (episodeIndex + 1 == episodes.size) ChannelUtils.showMessage(this, getString(R.string.lastEpisodeMessage))
                    }

                }

                1 -> {
                    // The builder needs API 26. runCatching drops any error from entering
                    // picture-in-picture, so in that case the click does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        runCatching {
                            val aspectRatio = Rational(16, 9)
                            PictureInPictureParams.Builder()
                                .setAspectRatio(aspectRatio)
                                .build()
                                .let { enterPictureInPictureMode(it) }
                        }
                    }
                }

                2 -> {
                    controlsVisible.postValue(false)
                }

                else -> {
                    // At index 0 the click does nothing.
                    if (episodeIndex - 1 >= 0) {
                        episodeIndex--
                        playEpisode()
                    }


                }
            }
        }

    }
}
