package detail

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.detail.showCategorySheet
import app.detail.toggleSearch
import app.media.util.ShowMessageCoroutine2
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity

/**
 * The live category screen's buttons, as the series grid's SeriesCategoryClickListener: 0 toggles
 * the search field, 1 goes back, 2 shows the empty-list message, and any other type opens the
 * category switcher, whose pick reloads the screen with that category.
 */
class ActionClickListener(val activity: TvsCategoryInfoActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> toggleSearch(activity, activity.binding.iconView as EditText, activity.binding.secondaryImage as ImageView)
            1 -> activity.onBackPressed()
            2 -> ShowMessageCoroutine2(activity, R.string.empty_list).execute()
            else -> showCategorySheet(activity, 3, activity.getPrefs().liveCategoryId()) { picked ->
                activity.category = picked
                activity.loadCategory()
            }
        }
    }
}
