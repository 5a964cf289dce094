package app.detail

import android.view.View
import app.browse.categories.EmbedSheetDialog
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine2
import com.evrevo.xtreamplayeranddownloader.R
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
            0 -> {
                activity.binding.editText.apply {
                    val wasVisible = visibility == View.VISIBLE
                    visibility = if (wasVisible) View.GONE else View.VISIBLE
                    activity.binding.secondImageView.setImageResource(if (wasVisible) R.drawable.x_refresh else R.drawable.x_icon_circle_reverse)
                    if (wasVisible) {
                        setText("")
                        AppUtils.hideKeyboard(activity, this)
                    }
                }
            }
            1 -> activity.onBackPressed()
            2 -> ShowMessageCoroutine2(activity, R.string.empty_list).execute()
            else -> {
                val sheet = EmbedSheetDialog()
                sheet.activityRef = WeakReference(activity)
                sheet.type = 1
                sheet.embedOption = activity.getPrefs().movieCategoryId()
                sheet.embedSource = activity.getEmbedSource()
                sheet.onAction = { picked ->
                    activity.category = picked
                    activity.loadContent()
                }
                AppUtils.showSheet(sheet, activity, "EmbedSheet")
            }
        }
    }
}
