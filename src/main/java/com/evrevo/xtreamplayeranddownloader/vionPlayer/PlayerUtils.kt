/*
 * Keeps the player's video scaling in step with a stored aspect-ratio setting, and picks a badge
 * drawable for a video width. changeAspect moves the setting one step through a fixed cycle and
 * then calls updateAspectRatio. updateAspectRatio reads the setting back from prefs and sets both
 * the libVLC scale type and the button icon, so prefs is the state the two share and must be
 * written before the update runs. getProperResLogo stands apart and only maps a width to a
 * drawable id.
 */
package com.evrevo.xtreamplayeranddownloader.vionPlayer

import android.widget.ImageView
import com.evrevo.xtreamplayeranddownloader.App
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.R
import org.videolan.libvlc.MediaPlayer

class PlayerUtils {
    companion object {
        /**
         * Resolved on first use, and throws if App.prefsX is still null at that moment.
         */
        private val prefs: PrefsX by lazy { App.prefsX!! }

        // Cycles the stored aspect ratio to the next one and applies it
        fun changeAspect(
            mediaPlayer: MediaPlayer?,
            iv: ImageView,
        ) {
            // The cycle runs Default, Screen Fit, Best Fit, 16:9, 4:3, Original and back to
            // Default; any unrecognised stored value restarts at Default.
            val newAspect: String =
                when (prefs.aspectRatio) {
                    "Default" -> {
                        "Screen Fit"
                    }

                    "Screen Fit" -> {
                        "Best Fit"
                    }

                    "Best Fit" -> {
                        "16:9"
                    }

                    "16:9" -> {
                        "4:3"
                    }

                    "4:3" -> {
                        "Original"
                    }

                    "Original" -> {
                        "Default"
                    }

                    else -> {
                        "Default"
                    }
                }

            prefs.aspectRatio = newAspect
            updateAspectRatio(mediaPlayer = mediaPlayer, iv = iv)
        }

        fun updateAspectRatio(
            mediaPlayer: MediaPlayer?,
            iv: ImageView,
        ) {
            // A null player still gets its icon updated, while an unknown setting changes neither
            // the scale nor the icon.
            when (prefs.aspectRatio) {
                "Default" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL)
                    iv.setImageResource(R.drawable.ic_full)
                }

                "Screen Fit" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN)
                    iv.setImageResource(R.drawable.ic_full_2)
                }

                "Best Fit" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
                    iv.setImageResource(R.drawable.ic_center_inside)
                }

                "16:9" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9)
                    iv.setImageResource(R.drawable.ic_16_9)
                }

                "4:3" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_4_3)
                    iv.setImageResource(R.drawable.ic_4_3)
                }

                "Original" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_ORIGINAL)
                    iv.setImageResource(R.drawable.vp_ic_display)
                }

                else -> Unit
            }
        }
        /**
         * Later checks overwrite earlier ones, so the highest threshold passed wins: 1920 gives
         * full HD, 2560 gives QHD, and any width up to 600 keeps the minus icon.
         */
        fun getProperResLogo(width: Int): Int {
            var logo: Int = R.drawable.ic_minus
            if (width < 100) {
                logo = R.drawable.ic_minus
            }

            if (width > 600) {
                logo = R.drawable.ic_sd
            }
            if (width > 1200) {
                logo = R.drawable.ic_hd
            }
            if (width > 1900) {
                logo = R.drawable.ic_full_hd
            }

            if (width > 2000) {
                logo = R.drawable.ic_qhd
            }

            if (width > 3800) {
                logo = R.drawable.ic_4k
            }
            if (width > 6000) {
                logo = R.drawable.ic_8k
            }
            return logo
        }

    }
}
