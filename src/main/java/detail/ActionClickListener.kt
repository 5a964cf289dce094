package detail

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.browse.categories.EmbedSheetDialog
import app.media.util.AppUtils
import app.media.util.ShowMessageCoroutine2
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import java.lang.ref.WeakReference

/**
 * The live category screen's buttons, as the series grid's SeriesCategoryClickListener: 0 toggles
 * the search field, 1 goes back, 2 shows the empty-list message, and any other type opens the
 * category switcher, whose pick reloads the screen with that category.
 */
class ActionClickListener(val activity: TvsCategoryInfoActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (activity.binding.iconView as EditText).apply {
                    val wasVisible = visibility == View.VISIBLE
                    visibility = if (wasVisible) View.GONE else View.VISIBLE
                    (activity.binding.secondaryImage as ImageView).setImageResource(if (wasVisible) R.drawable.x_refresh else R.drawable.x_icon_circle_reverse)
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
                sheet.type = 3
                sheet.embedOption = activity.getPrefs().liveCategoryId()
                sheet.embedSource = activity.getEmbedSource()
                sheet.onAction = { picked ->
                    activity.category = picked
                    activity.loadCategory()
                }
                AppUtils.showSheet(sheet, activity, "EmbedSheet")
            }
        }
    }
}
