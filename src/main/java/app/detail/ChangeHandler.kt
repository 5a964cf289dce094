package app.detail

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.browse.categories.EmbedSheetDialog
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine2
import com.evrevo.xtreamplayeranddownloader.BaseActivity
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import java.lang.ref.WeakReference

/**
 * The movie grid's buttons, as the series grid's SeriesCategoryClickListener: 0 toggles the search
 * field, 1 goes back, 2 shows the empty-list message, and any other type opens the category
 * switcher, whose pick reloads the grid with that category.
 */
class ChangeHandler(val activity: MovieCategoryInfoActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> toggleSearch(activity, activity.binding.editText, activity.binding.secondImageView)
            1 -> activity.onBackPressed()
            2 -> ShowMessageCoroutine2(activity, R.string.empty_list).execute()
            else -> showCategorySheet(activity, 1, activity.getPrefs().movieCategoryId()) { picked ->
                activity.category = picked
                activity.loadContent()
            }
        }
    }
}

/** Button 0 of the category screens: shows the search field, or hides it, which clears the query and the keyboard. */
internal fun toggleSearch(activity: Activity, field: EditText, icon: ImageView) {
    val wasVisible = field.visibility == View.VISIBLE
    field.visibility = if (wasVisible) View.GONE else View.VISIBLE
    icon.setImageResource(if (wasVisible) R.drawable.x_refresh else R.drawable.x_icon_circle_reverse)
    if (wasVisible) {
        field.setText("")
        AppUtils.hideKeyboard(activity, field)
    }
}

/** The category switcher of the category screens ([type] as EmbedSheet reads it); the pick goes to [onPick]. */
internal fun showCategorySheet(activity: BaseActivity, type: Int, option: Int, onPick: (Category) -> Unit) {
    val sheet = EmbedSheetDialog()
    sheet.activityRef = WeakReference(activity)
    sheet.type = type
    sheet.embedOption = option
    sheet.embedSource = activity.getEmbedSource()
    sheet.onAction = onPick
    AppUtils.showSheet(sheet, activity, "EmbedSheet")
}
