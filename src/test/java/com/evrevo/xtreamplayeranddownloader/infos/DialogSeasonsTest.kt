/*
 * Shows the seasons dialog over a bare FragmentActivity with two seasons and a callback, lays out
 * its list by hand, taps the second row, and checks both the row's label and the value the
 * callback receives.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The series page's season picker (seasons.SeasonsDialog): it lists the seasons and hands the chosen one on. */
@RunWith(RobolectricTestRunner::class)
class DialogSeasonsTest {
    @Test
    fun theChosenSeasonIsHandedOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = seasons.SeasonsDialog()
        var chosen: String? = null
        // As DispatchClickListener action 21 fills it for the series page.
        dialog.seasonsAdapter.setList(listOf("1", "2"))
        dialog.seasonsAdapter.onClick = { chosen = it }
        dialog.show(activity.supportFragmentManager, "DialogSeasons")
        // Runs the pending fragment transaction, so the dialog's binding and list exist.
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.binding.recyclerView
        // Measuring the list at 1080 wide and up to 2000 high, then laying it out, creates the
        // view holders that findViewHolderForAdapterPosition reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Row 1 holds the value 2 and reads Season 2; its click hands the raw string 2 to onClick.
        assertEquals("Season 2", row.findViewById<TextView>(com.evrevo.xtreamplayeranddownloader.R.id.tv_name).text.toString())
        row.performClick()
        assertEquals("2", chosen)
    }
}
