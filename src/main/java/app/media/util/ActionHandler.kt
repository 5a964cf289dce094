package app.media.util

import app.browse.categories.CategoryListFragment
import com.evrevo.xtreamplayeranddownloader.MyUtils
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.database.MyModificationsHelper
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.AboutPackInAppActivity
import com.evrevo.xtreamplayeranddownloader.inAppBilling.Pack
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesInfoActivity
import com.evrevo.xtreamplayeranddownloader.start.Add1StreamActivity
import app.player.ChannelListFragment2
import com.google.gson.Gson

/**
 * Result callbacks by [kind]; [target] is cast to the screen that kind expects. Kind 9 is a tap on
 * a row of the packs screen: a subscription or the one-time pack opens its screen (the pack as JSON
 * under "src"), the store row opens the app's store page and the restore row checks the purchases
 * again. Kind 8 refreshes the live tab's list when a refresh starts; kind 11 loads the category
 * picked in the series grid's switcher. Kind 15 fills the single-stream form with the playlist
 * being edited. Kind 16 is an episode of the series page about to play: the series enters watch
 * history (as a movie played from its page does). Kind 17 is a category picked in the live player's
 * channel list: its channels load.
 */
class ActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            8 -> {
                // The live tab observes App.refreshingTvs; only a true value refreshes its list.
                if (result == true) (target as CategoryListFragment).adapter.refresh()
            }
            9 -> {
                val activity = target as PacksActivity
                val pack = result as Pack
                when (pack.type) {
                    1 -> AppUtils.openActivity(activity, AboutPackActivity::class.java, "src" to Gson().toJson(pack))
                    2 -> AppUtils.openActivity(activity, AboutPackInAppActivity::class.java, "src" to Gson().toJson(pack))
                    3 -> MyUtils.rateNow(activity)
                    4 -> activity.checkActivation()
                }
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
            16 -> {
                val activity = target as SeriesInfoActivity
                if (activity.prefsX.isWatchHistoryEnabled()) {
                    activity.seriesStream.watched = AppUtils.toWatchedTime(System.currentTimeMillis())
                    MyModificationsHelper.update(activity, activity.seriesStream)
                }
            }
            17 -> (target as ChannelListFragment2).loadCategory(result as Category)
        }
    }
}
