/*
 * Gives SettingsActivity typed handles on the views of the settings layout, looked up once when
 * bind wraps the inflated root. The property initializers run in declaration order inside the
 * constructor, so every lookup happens at bind time rather than on first access, and later reads
 * never search the tree again. The declarations are grouped by settings area: section headers and
 * arrows, then stream and cast formats, guide, layouts, subtitles and home screen toggles.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.evrevo.xtreamplayeranddownloader.R

/** Typed references for R.layout.settings (SettingsActivity); bind() fails on the first view missing, btnBack may be absent. */
class SettingsBinding private constructor(private val rootView: ScrollView) : ViewBinding {

    /** The sample poster that previews the chosen poster size. */
    class Content(val root: LinearLayout, val poster: ImageView, val title: TextView)

    /**
     * Searches the tree under the root for the id, and a null result throws with the id's resource
     * name, so the message names the missing layout entry rather than a bare integer. The return
     * type is inferred from the property being initialised.
     */
    private fun <T : View> req(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Required by ViewBinding; it returns the same ScrollView reference that bind passed to the
     * constructor.
     */
    override fun getRoot(): ScrollView = rootView

    /**
     * This is the first required lookup. Because initializers run top to bottom, a missing view
     * here stops construction before any later field is resolved, and only the first missing id is
     * reported.
     */
    val topBar: LinearLayout = req(R.id.top_bar)
    /**
     * Calls findViewById directly instead of req, so a layout without this id yields null instead
     * of throwing, and callers must null-check it before use.
     */
    val btnBack: ImageView? = rootView.findViewById(R.id.btn_back)
    val general: TextView = req(R.id.general)
    val appearance: TextView = req(R.id.appearance)
    val channels: TextView = req(R.id.channels)
    val tvGuideHeader: TextView = req(R.id.tv_guide_header)
    val recording: TextView = req(R.id.recording)
    val extras: TextView = req(R.id.extras)
    val playback: TextView = req(R.id.playback)
    val arrow1: ImageView = req(R.id.arrow1)
    val arrow2: ImageView = req(R.id.arrow2)
    val arrow3: ImageView = req(R.id.arrow3)
    val arrow4: ImageView = req(R.id.arrow4)
    val arrow5: ImageView = req(R.id.arrow5)
    val arrow6: ImageView = req(R.id.arrow6)
    val arrow7: ImageView = req(R.id.arrow7)

    val etCustomValue: EditText = req(R.id.et_custom_value)
    val cbAutoRefresh: CheckBox = req(R.id.cb_auto_refresh)
    val cbNoChromecastRedirect: CheckBox = req(R.id.cb_no_chromecast_redirect)
    val rgStreamFormat: RadioGroup = req(R.id.rg_stream_format)
    val rbStreamFormatDefault: RadioButton = req(R.id.rb_stream_format_default)
    val rbStreamFormat1: RadioButton = req(R.id.rb_stream_format1)
    val rbStreamFormat2: RadioButton = req(R.id.rb_stream_format2)
    val rgCastFormat: RadioGroup = req(R.id.rg_cast_format)
    val rbCastFormatDefault: RadioButton = req(R.id.rb_cast_format_default)
    val rbCastFormat1: RadioButton = req(R.id.rb_cast_format1)
    val rbCastFormat2: RadioButton = req(R.id.rb_cast_format2)
    val tvDownloadFolder: TextView = req(R.id.tv_download_folder)
    val cbExtraOption: CheckBox = req(R.id.cb_extra_option)
    val spinnerPosterSize: Spinner = req(R.id.spinner_poster_size)
    /**
     * Resolves three ids into one Content holder. Its arguments are evaluated left to right, so if
     * both content and poster were missing, the error would name content.
     */
    val content = Content(req(R.id.content), req(R.id.poster), req(R.id.title))

    val rgEpgSource: RadioGroup = req(R.id.rg_epg_source)
    val rbDefaultEpg: RadioButton = req(R.id.rb_default_epg)
    val rbCustomEpg: RadioButton = req(R.id.rb_custom_epg)
    val etXmltvUrl: EditText = req(R.id.et_xmltv_url)
    val sEpgTimeshift: TextView = req(R.id.s_epg_timeshift)
    val conEpgTimeshift: LinearLayout = req(R.id.con_epg_timeshift)
    val spinnerSubPosition: Spinner = req(R.id.spinner_sub_position)
    val spinnerSubStyle: Spinner = req(R.id.spinner_sub_style)
    val sEpgTimeshiftNote: TextView = req(R.id.s_epg_timeshift_note)
    val cbEpgProgressbar: CheckBox = req(R.id.cb_epg_progressbar)
    val spinnerEpgLimit: Spinner = req(R.id.spinner_epg_limit)

    val rgTvsLayout: RadioGroup = req(R.id.rg_tvs_layout)
    val rbTvsNested: RadioButton = req(R.id.rb_tvs_nested)
    val rbTvsFlat: RadioButton = req(R.id.rb_tvs_flat)
    val cardPrimary: CardView = req(R.id.card_primary)
    val cardSecondary: CardView = req(R.id.card_secondary)
    val rbTvPlayerLayout1: RadioButton = req(R.id.rb_tv_player_layout1)
    val rbTvPlayerLayout2: RadioButton = req(R.id.rb_tv_player_layout2)

    val rgMoviesLayout: RadioGroup = req(R.id.rg_movies_layout)
    val rbMoviesNested: RadioButton = req(R.id.rb_movies_nested)
    val rbMoviesFlat: RadioButton = req(R.id.rb_movies_flat)
    val cbMoviesTitle: CheckBox = req(R.id.cb_movies_title)
    val cbMoviesCast: CheckBox = req(R.id.cb_movies_cast)
    val cbMoviesCrew: CheckBox = req(R.id.cb_movies_crew)
    val cbMoviesRelated: CheckBox = req(R.id.cb_movies_related)
    val cbResumeMovies: CheckBox = req(R.id.cb_resume_movies)

    val rgSeriesLayout: RadioGroup = req(R.id.rg_series_layout)
    val rbSeriesNested: RadioButton = req(R.id.rb_series_nested)
    val rbSeriesFlat: RadioButton = req(R.id.rb_series_flat)
    val cbSeriesTitle: CheckBox = req(R.id.cb_series_title)
    val cbSeriesCast: CheckBox = req(R.id.cb_series_cast)
    val cbSeriesCrew: CheckBox = req(R.id.cb_series_crew)
    val cbResumeEpisodes: CheckBox = req(R.id.cb_resume_episodes)
    val cbAutoPlayNext: CheckBox = req(R.id.cb_auto_play_next)

    val cbSubtitles: CheckBox = req(R.id.cb_subtitles)
    val sTv9xtreamSubtitles: TextView = req(R.id.s_tv9xtream_subtitles)
    val spinnerSubLang1: Spinner = req(R.id.spinner_sub_lang1)
    val spinnerSubLang2: Spinner = req(R.id.spinner_sub_lang2)
    val tvAction: TextView = req(R.id.tv_action)
    val cbRememberBrightness: CheckBox = req(R.id.cb_remember_brightness)

    val spinnerSliderAnimation: Spinner = req(R.id.spinner_slider_animation)
    val cbHomeFavoriteMovies: CheckBox = req(R.id.cb_home_favorite_movies)
    val cbHomeFavoriteSeries: CheckBox = req(R.id.cb_home_favorite_series)
    val cbHomeFavoriteTvs: CheckBox = req(R.id.cb_home_favorite_tvs)

    companion object {
        // Casts the given root to ScrollView, so any other view type throws ClassCastException
        // before a single child lookup is made. The private constructor makes this the only way to
        // build the binding.
        @JvmStatic
        fun bind(rootView: View): SettingsBinding = SettingsBinding(rootView as ScrollView)
    }
}
