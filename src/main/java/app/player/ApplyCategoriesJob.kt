/*
 * Hides the loading overlay, shows the given streams in the activity's paging adapter and tags
 * them with the selected category's id.
 */
package app.player

import android.view.View
import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity

/**
 * An out-of-range categoryIndex leaves parentCategoryId empty.
 */
fun ApplyCategoriesJob(activity: TVPlayerLayout1Activity, categories: ArrayList<LiveTvStream>) { activity.binding.loadingOverlay.visibility = View.GONE; activity.pagingAdapter.updateList(categories, false); val selectedCategory = activity.categories.getOrNull(activity.categoryIndex); val catId = selectedCategory?.categoryId ?: ""; activity.pagingAdapter.parentCategoryId = catId }
