/*
 * A when over kind yields a key and code pair, destructured and saved as an int through the
 * activity's settings store; one code can sit under several keys, such as 9 and 10 under all three
 * item keys.
 */
package listeners

import android.widget.CompoundButton
import com.evrevo.xtreamplayeranddownloader.settings.SortSettingsActivity

/**
 * The sort screen's buttons: kind names the button, and checking it stores its sort code under the
 * list's preference (the codes DatabaseDAO's ORDER BY cases read). Unchecking stores nothing.
 */
class SortCheckedListener(val activity: SortSettingsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Returning on false keeps a button that is being cleared from writing its own code.
        if (!checked) return
        val (key, code) = when (kind) {
            22 -> "moviesCatsOrder" to 1
            23 -> "moviesCatsOrder" to 2
            24 -> "moviesCatsOrder" to 3
            25 -> "seriesCatsOrder" to 1
            0 -> "seriesCatsOrder" to 2
            1 -> "seriesCatsOrder" to 3
            2 -> "tvsCatsOrder" to 1
            3 -> "tvsCatsOrder" to 2
            4 -> "tvsCatsOrder" to 3
            10 -> "moviesItemsOrder" to 4
            18 -> "moviesItemsOrder" to 7
            19 -> "moviesItemsOrder" to 8
            20 -> "moviesItemsOrder" to 9
            21 -> "moviesItemsOrder" to 10
            5 -> "seriesItemsOrder" to 5
            6 -> "seriesItemsOrder" to 11
            7 -> "seriesItemsOrder" to 12
            8 -> "seriesItemsOrder" to 9
            9 -> "seriesItemsOrder" to 10
            11 -> "tvsItemsOrder" to 6
            12 -> "tvsItemsOrder" to 7
            13 -> "tvsItemsOrder" to 8
            14 -> "tvsItemsOrder" to 9
            15 -> "tvsItemsOrder" to 10
            // Kind 16 stores 13; any kind not matched, 17 for one, falls to the else and stores
            // tvsItemsOrder 14.
            16 -> "tvsItemsOrder" to 13
            else -> "tvsItemsOrder" to 14
        }
        // apply() updates the in-memory preferences at once and writes to disk later.
        activity.settings().sharedPreferences.edit().putInt(key, code).apply()
    }
}
