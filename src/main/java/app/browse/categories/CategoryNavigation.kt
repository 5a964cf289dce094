package app.browse.categories

import app.media.util.AppUtils
import com.evrevo.xtreamplayeranddownloader.database.Category
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity
import navigation.Pair2

// The row headers' "More" of the movie and series tabs: the category opens in its grid screen, as
// DispatchClickListener branches 5 and 6 do.

fun MoviesFragment.gotoCategory(item: Pair<Category, *>) =
    AppUtils.startFragmentActivity(this, MovieCategoryInfoActivity::class.java, Pair2("", item.first.toBundle()))

fun SeriesFragment.gotoCategory2(item: Pair<Category, *>) =
    AppUtils.startFragmentActivity(this, SeriesCategoryInfoActivity::class.java, Pair2("", item.first.toBundle()))

/**
 * The movie tab's flat list: shows the category list once loaded (MoviesFragment has put it in its
 * adapter), while the fragment is still added.
 */
fun ApplyMovieCategories(fragment: MoviesFragment) {
    if (!fragment.isAdded) return
    fragment.binding.recyclerView.adapter = fragment.adapter
    fragment.showContent()
}
