/*
 * Builds SubtitlesSettingsActivity and changes its bold and background switches, both seek bars
 * and the text colour. It then reads the stored values through a PrefsX on the same activity and
 * checks the preview text.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.app.Application
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.PrefsX
import com.evrevo.xtreamplayeranddownloader.SubtitlesSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subtitle style screen stores each choice where the player reads it, and the preview follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitlesSettingsActivityTest {

    @Test
    fun eachControlStoresItsStyleAndThePreviewFollows() {
        val activity = Robolectric.buildActivity(SubtitlesSettingsActivity::class.java).setup().get()
        val b = activity.binding
        val prefs = PrefsX(activity)
        // The stored defaults come in through the data binding.
        assertEquals(20, b.fontSizeSeekBar.progress)
        // The background colour list starts hidden while the background switch is off.
        assertEquals(View.GONE, b.rvBackgroundColor.visibility)

        b.switchBold.performClick()
        b.switchBackgroundColor.performClick()
        b.fontSizeSeekBar.progress = 32
        b.opacitySeekBar.progress = 70
        // The text colour list's "Yellow" swatch.
        val texts = b.rvTextColor
        texts.measure(0, 0); texts.layout(0, 0, 1000, 1000)
        (texts.findViewHolderForAdapterPosition(2) as RecyclerView.ViewHolder).itemView.performClick()

        // The colour is stored as a hex string.
        assertEquals(listOf(true, true, 32, 70, "#FFEB3B"), listOf(prefs.subtitlesBold, prefs.enableBackground,
            prefs.freetypeFontSize, prefs.freetypeOpacity, prefs.subtitleColor()))
        assertEquals(Typeface.BOLD, b.subtitleTextPreview.typeface.style)
        // textSize is in pixels; dividing by scaledDensity gives sp, which should equal the size
        // progress of 32.
        assertEquals(32f, b.subtitleTextPreview.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
        // With the background switch on, both the colour list and the background layout show.
        assertTrue(b.rvBackgroundColor.visibility == View.VISIBLE && b.bgLayout.visibility == View.VISIBLE)
    }
}
