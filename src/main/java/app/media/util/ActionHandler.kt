package app.media.util

import app.browse.categories.CategoryListFragment
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity

/**
 * Result callbacks by [kind]; [target] is cast to the screen that kind expects. Kind 15 fills the
 * single-stream form with the playlist being edited.
 */
class ActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            8 -> {
                // The live tab observes App.refreshingTvs; only a true value refreshes its list.
                if (result == true) (target as CategoryListFragment).adapter.refresh()
            }
            11 -> {
                // The series grid's category switcher: the picked category is loaded in its place.
                val activity = target as SeriesCategoryInfoActivity
                activity.category = result as Category
                activity.loadData()
            }
            15 -> {
                val activity = target as Add1StreamActivity
                val playlist = result as Playlist
                activity.binding.nameInput.setText(playlist.name)
                activity.binding.urlInput.setText(playlist.url)
                activity.binding.actionButton.setText(activity.getString(R.string.edit1))
            }
        }
    }
}
