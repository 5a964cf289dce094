/*
 * Handles clicks on category rows in one of two modes chosen by the constructor. Settings mode
 * flips the category's lock, refreshes the row and saves the change in the background through a
 * save task picked by type 0, 1 or 2. Browse mode, always type 3, rereads the clicked category
 * from the adapter and opens a movie, series or TV screen. Each mode sets only its own lateinit
 * fields, and reading an unset one throws.
 */
package parentcontrol

import app.adapters.SettingTabAdapter
import android.content.Intent
import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.parent.ParentControlActivity
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.catchup.ui.MultiTypeAdapter
import app.media.util.AppUtils
import util.ItemViewHolder
import app.media.util.PreferenceStore

class CategoryClickListener : View.OnClickListener {

    /**
     * Settings mode: type picks the save task, and adapter and holder stay unset.
     */
    constructor(category: Category, activity: ParentControlActivity, adapterStra: SettingTabAdapter, position: Int, type: Int) {
        this.category = category
        this.activity = activity
        this.adapterStra = adapterStra
        this.position = position
        this.type = type
    }

    /**
     * Browse mode: type is fixed to 3 so onClick takes the else branch, and activity and
     * adapterStra stay unset.
     */
    constructor(adapter: MultiTypeAdapter, holder: ItemViewHolder, category: Category, position: Int) {
        this.adapter = adapter
        this.category = category
        this.holder = holder
        this.position = position
        this.type = 3
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                category.isLocked = !category.isLocked

                if (category.isMyCategory) {
                    val key = Category.getKeyForPrefsNamed(category.type, activity.profile.key, category.categoryId)
                    // The stored flag defaults to true when absent, so the first click on a fresh
                    // key writes false and the next click writes true.
                    val isHiddenCat = activity.spm.sharedPreferences.getBoolean(key, true)
                    activity.spm.putBoolean(key, !isHiddenCat)
                }

                // Rebinds the row right away so it shows the flipped isLocked before the database
                // write finishes.
                adapterStra.notifyItemChanged(position)
                // A fresh scope on the IO dispatcher keeps the row update and modification save
                // off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    SaveCategoryLockTask(activity, category)
                }
            }

            // Same toggle as type 0, persisted through SaveCategoryLockOtherTask;
            // CategoryItemBinder uses this type for tabs other than 0 and 1.
            1 -> {
                category.isLocked = !category.isLocked

                if (category.isMyCategory) {
                    val key = Category.getKeyForPrefsNamed(category.type, activity.profile.key, category.categoryId)
                    val isHiddenCat = activity.spm.sharedPreferences.getBoolean(key, true)
                    activity.spm.putBoolean(key, !isHiddenCat)
                }

                adapterStra.notifyItemChanged(position)
                CoroutineScope(Dispatchers.IO).launch {
                    SaveCategoryLockOtherTask(activity, category)
                }
            }

            // Same toggle again, persisted through SaveCategoryLockAltTask; CategoryItemBinder
            // uses it for tab 1.
            2 -> {
                category.isLocked = !category.isLocked

                if (category.isMyCategory) {
                    val key = Category.getKeyForPrefsNamed(category.type, activity.profile.key, category.categoryId)
                    val isHiddenCat = activity.spm.sharedPreferences.getBoolean(key, true)
                    activity.spm.putBoolean(key, !isHiddenCat)
                }

                adapterStra.notifyItemChanged(position)
                CoroutineScope(Dispatchers.IO).launch {
                    SaveCategoryLockAltTask(activity, category)
                }
            }

            else -> {
                // Opens the clicked category; the screen depends on this listener's category type
                val listAdapter = adapter
                val pos = holder.adapterPosition
                // adapterPosition is NO_POSITION (-1) while the holder has no current position,
                // for example during removal, and indexing with it would fail.
                if (pos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                // The item comes from the adapter's current list at the live position, while the
                // screen choice below uses the category captured at construction.
                val currentItem = (listAdapter.items as ArrayList<*>)[pos] as Category

                // Type 1 opens movies, 2 series and 3 TV; any other type does nothing.
                when (category.type) {
                    1 -> AppUtils.launchActivityWithExtra(
                        v.context,
                        MovieCategoryInfoActivity::class.java,
                        Pair("", currentItem.toBundle())
                    )

                    3 -> {
                        val spm = listAdapter.stream as PreferenceStore
                        // The layout-1 player is used only when the package id matches and
                        // tvPlayerLayout is 1; with no stored value it reads 2 and falls back to
                        // TvsCategoryInfoActivity.
                        if (spm.packageId() == "com.evrevo.xtreamplayeranddownloader" &&
                            spm.sharedPreferences.getInt("tvPlayerLayout", 2) == 1
                        ) {
                            val i = Intent(v.context, TVPlayerLayout1Activity::class.java).apply {
                                // Passes the constructor's position and the whole item list as
                                // JSON, so the player gets every category instead of one bundle.
                                putExtra("selected_category_position", position)
                                putExtra("categories_list", Gson().toJson(listAdapter.items))
                            }
                            v.context.startActivity(i)
                        } else {
                            AppUtils.launchActivityWithExtra(
                                v.context,
                                TvsCategoryInfoActivity::class.java,
                                Pair("", currentItem.toBundle())
                            )
                        }
                    }

                    2 -> AppUtils.launchActivityWithExtra(
                        v.context,
                        SeriesCategoryInfoActivity::class.java,
                        Pair("", currentItem.toBundle())
                    )
                }
            }
        }
    }

    private lateinit var category: Category
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var holder: ItemViewHolder
    private lateinit var activity: ParentControlActivity
    private var position: Int = 0
    private var type = 0

    private lateinit var adapterStra: SettingTabAdapter
}
