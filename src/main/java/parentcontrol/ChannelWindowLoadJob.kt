package parentcontrol

import app.adapters.SettingTabAdapter
import com.evrevo.xtreamplayeranddownloader.database.Category

/** Hands the loaded movie, series and live categories to their tabs' lists (on the main thread). */
fun ChannelWindowLoadJob(
    categoryMovieAdapter: SettingTabAdapter,
    categoryMovie: List<Category>,
    categorySerieAdapter: SettingTabAdapter,
    categorySerie: List<Category>,
    categoryTvAdapter: SettingTabAdapter,
    categoryTv: List<Category>
) {
    categoryMovieAdapter.setItems(categoryMovie)
    categorySerieAdapter.setItems(categorySerie)
    categoryTvAdapter.setItems(categoryTv)
}
