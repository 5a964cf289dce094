/*
 * Binds the sort settings layout. bind() wraps a root view, and construction looks up every
 * required view at once, in declaration order. A layout that lacks any of them therefore fails
 * inside bind() instead of at first use.
 */
package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.sort_settings (SortSettingsActivity): the back button and one button per sort code. */
class SortSettingsBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * findViewById gives null for an id that the tree lacks. The elvis turns that into a
     * NullPointerException carrying the id's resource name, so the message tells which view is
     * missing.
     */
    private fun <T : View> req(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun getRoot(): View = rootView

    val backButton: ImageView = req(R.id.back_button)
    val content: LinearLayout = req(R.id.content)
    /**
     * Each group's suffixes are the sort codes of one PrefsX reader. Order, mode and view hold the
     * category codes 1-3, type holds the movie codes 4 and 7-10, field the series codes 5 and
     * 9-12, and date the channel codes 6-10, 13 and 14.
     */
    val orderOption1: RadioButton = req(R.id.order_option1)
    val orderOption2: RadioButton = req(R.id.order_option2)
    val orderOption3: RadioButton = req(R.id.order_option3)
    val modeOption1: RadioButton = req(R.id.mode_option1)
    val modeOption2: RadioButton = req(R.id.mode_option2)
    val modeOption3: RadioButton = req(R.id.mode_option3)
    val viewOption1: RadioButton = req(R.id.view_option1)
    val viewOption2: RadioButton = req(R.id.view_option2)
    val viewOption3: RadioButton = req(R.id.view_option3)
    val typeOption4: RadioButton = req(R.id.type_option4)
    val typeOption7: RadioButton = req(R.id.type_option7)
    val typeOption8: RadioButton = req(R.id.type_option8)
    val typeOption9: RadioButton = req(R.id.type_option9)
    val typeOption10: RadioButton = req(R.id.type_option10)
    val fieldOption5: RadioButton = req(R.id.field_option5)
    val fieldOption11: RadioButton = req(R.id.field_option11)
    val fieldOption12: RadioButton = req(R.id.field_option12)
    val fieldOption9: RadioButton = req(R.id.field_option9)
    val fieldOption10: RadioButton = req(R.id.field_option10)
    val dateOption6: RadioButton = req(R.id.date_option6)
    val dateOption13: RadioButton = req(R.id.date_option13)
    val dateOption14: RadioButton = req(R.id.date_option14)
    val dateOption7: RadioButton = req(R.id.date_option7)
    val dateOption8: RadioButton = req(R.id.date_option8)
    val dateOption9: RadioButton = req(R.id.date_option9)
    val dateOption10: RadioButton = req(R.id.date_option10)

    companion object {
        // JvmStatic lets Java callers write SortSettingsBinding.bind(view) without going through
        // Companion.
        @JvmStatic
        fun bind(rootView: View): SortSettingsBinding = SortSettingsBinding(rootView)
    }
}
