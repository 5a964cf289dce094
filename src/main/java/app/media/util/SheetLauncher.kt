/*
 * Gives Java and Kotlin callers one static call that hands a dialog sheet, its context and tag to
 * justShow.
 */
package app.media.util

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.evrevo.xtreamplayeranddownloader.justShow

/** The newer lists' name for DialogFragment.justShow. */
object SheetLauncher {
    @JvmStatic
    fun show(sheet: DialogFragment, context: Context, tag: String) = sheet.justShow(context, tag)
}
