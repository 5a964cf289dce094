/*
 * A settings screen that shows each preference group as a collapsible section and keeps its
 * widgets in step with the stored preferences. onCreate sends TV devices that were started without
 * a "tv_setting_type" extra to TvSettingsActivity. Otherwise it inflates and binds the layout, may
 * narrow the screen to one section, attaches click listeners, writes the stored values into the
 * widgets with populateViews and then attaches the change listeners with setupListeners.
 * selectSection and the selectedSection field together decide which section is open. Each time the
 * window regains focus, populateViews runs again so the widgets show the current preference
 * values.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.Playlist
import app.media.util.AppUtils
import app.media.util.BaseActivity
import databinding.SettingsBinding
import app.listeners.LanguageItemSelectedListener
import listeners.SettingsCheckedListener
import app.listeners.SettingsClickListener
import app.listeners.SettingsItemSelectedListener
import app.listeners.SettingsTextWatcher
import app.listeners.SettingsToggleListener
import app.slider.SliderAnimation

/**
 * Settings screen activity. Every method here reads preferences through getPrefs() and uses the
 * binding field, so binding must be assigned in onCreate before any of them runs.
 */
class SettingsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_SECTION = 0
    }

    /**
     * Content containers that selectSection opens and closes, one per header. selectSection maps
     * each header id to exactly one of these ids, so adding a section needs an entry here and a
     * branch in its when.
     */
    val sectionViewIds = arrayOf(
        R.id.gridheader, R.id.appearanceContainer, R.id.video,
        R.id.tv_guide, R.id.updates, R.id.advanced, R.id.recording_button
    )

    /**
     * Header id of the open section, or null when every section is closed. selectSection compares
     * against it to make a second tap on the same header close that section.
     */
    var selectedSection: Int? = null

    /**
     * Assigned in onCreate only after the TV redirect check, so when that redirect happens it
     * stays unassigned.
     */
    lateinit var binding: SettingsBinding

    /**
     * Pushes the top bar down by twice the system bar top inset: a 24 px status bar gives a 48 px
     * top margin. The cast requires the top bar's parent to be a LinearLayout. Returning CONSUMED
     * stops the insets from being passed on to child views.
     */
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.topBar.apply {
            val layoutParams = this.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = systemBarInsets.top * 2
            this.layoutParams = layoutParams
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Derives visibility from preferences on every call. The subtitle spinners and label are shown
     * only while subtitles are enabled. The XMLTV URL field, the EPG timeshift views and the EPG
     * progress checkbox are shown only when the default EPG source is off.
     */
    fun updateVisibility() {
        binding.sTv9xtreamSubtitles.visibility = if (getPrefs().isSubtitlesEnabled()) View.VISIBLE else View.GONE
        binding.spinnerSubLang1.visibility = if (getPrefs().isSubtitlesEnabled()) View.VISIBLE else View.GONE
        binding.spinnerSubLang2.visibility = if (getPrefs().isSubtitlesEnabled()) View.VISIBLE else View.GONE
        binding.etXmltvUrl.visibility = if (!getPrefs().useDefaultEpg()) View.VISIBLE else View.GONE
        binding.sEpgTimeshift.visibility = if (!getPrefs().useDefaultEpg()) View.VISIBLE else View.GONE
        binding.conEpgTimeshift.visibility = if (!getPrefs().useDefaultEpg()) View.VISIBLE else View.GONE
        binding.sEpgTimeshiftNote.visibility = if (!getPrefs().useDefaultEpg()) View.VISIBLE else View.GONE
        binding.cbEpgProgressbar.visibility = if (!getPrefs().useDefaultEpg()) View.VISIBLE else View.GONE
    }

    /**
     * Each listener gets this activity and an integer. Within one listener class the integers do
     * not repeat: toggle listeners use 0 to 20, checked listeners 0 to 5, text watchers 0 to 1,
     * item-selected listeners 0 to 3 and language listeners 0 to 1. The same number in two
     * different classes refers to two different widgets.
     */
    fun setupListeners() {
        binding.cbEpgProgressbar.setOnCheckedChangeListener(SettingsToggleListener(this, 0))
        binding.rgEpgSource.setOnCheckedChangeListener(SettingsCheckedListener(this, 2))

        binding.etXmltvUrl.addTextChangedListener(SettingsTextWatcher(this, 0))
        binding.etCustomValue.addTextChangedListener(SettingsTextWatcher(this, 1))

        binding.rgStreamFormat.setOnCheckedChangeListener(SettingsCheckedListener(this, 3))
        binding.rgCastFormat.setOnCheckedChangeListener(SettingsCheckedListener(this, 4))

        binding.cbNoChromecastRedirect.setOnCheckedChangeListener(SettingsToggleListener(this, 16))
        binding.cbAutoRefresh.setOnCheckedChangeListener(SettingsToggleListener(this, 17))

        binding.cbExtraOption.setOnCheckedChangeListener(SettingsToggleListener(this, 18))

        // The spinner shows the entries array, but the stored value is looked up in the values
        // array by position. Both arrays must have the same length and order, or the wrong entry
        // is selected.
        val sizeValues = resources.getStringArray(R.array.card_sizes_values)
        val sizesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.card_sizes_entries))
        binding.spinnerPosterSize.setAdapter(sizesAdapter)
        // getString can return null, hence the second "normal" fallback. If the stored value is
        // not among the values, indexOfFirst gives -1 and the spinner keeps its default position.
        val currentSizeIndex = sizeValues.indexOfFirst { it == (getPrefs().sharedPreferences.getString("posterSize", "normal") ?: "normal") }
        if (currentSizeIndex != -1) {
            binding.spinnerPosterSize.setSelection(currentSizeIndex)
        }
        // The listener receives sizeValues rather than the display entries, so a selected position
        // maps back to a stored value.
        binding.spinnerPosterSize.setOnItemSelectedListener(SettingsItemSelectedListener(this, sizeValues, 0))
        binding.rgMoviesLayout.setOnCheckedChangeListener(SettingsCheckedListener(this, 5))

        binding.cbHomeFavoriteMovies.setOnCheckedChangeListener(SettingsToggleListener(this, 19))
        binding.cbHomeFavoriteSeries.setOnCheckedChangeListener(SettingsToggleListener(this, 20))
        binding.cbHomeFavoriteTvs.setOnCheckedChangeListener(SettingsToggleListener(this, 1))
        binding.cbMoviesTitle.setOnCheckedChangeListener(SettingsToggleListener(this, 2))
        binding.cbMoviesCast.setOnCheckedChangeListener(SettingsToggleListener(this, 3))
        binding.cbMoviesCrew.setOnCheckedChangeListener(SettingsToggleListener(this, 4))
        binding.cbMoviesRelated.setOnCheckedChangeListener(SettingsToggleListener(this, 5))

        binding.rgSeriesLayout.setOnCheckedChangeListener(SettingsCheckedListener(this, 0))

        binding.cbSeriesTitle.setOnCheckedChangeListener(SettingsToggleListener(this, 6))
        binding.cbSeriesCast.setOnCheckedChangeListener(SettingsToggleListener(this, 7))
        binding.cbSeriesCrew.setOnCheckedChangeListener(SettingsToggleListener(this, 8))

        binding.rgTvsLayout.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))

        binding.rbTvPlayerLayout1.setOnCheckedChangeListener(SettingsToggleListener(this, 9))
        binding.rbTvPlayerLayout2.setOnCheckedChangeListener(SettingsToggleListener(this, 10))

        binding.cbSubtitles.setOnCheckedChangeListener(SettingsToggleListener(this, 11))
        binding.cbRememberBrightness.setOnCheckedChangeListener(SettingsToggleListener(this, 12))

        binding.cbResumeMovies.setOnCheckedChangeListener(SettingsToggleListener(this, 13))
        binding.cbAutoPlayNext.setOnCheckedChangeListener(SettingsToggleListener(this, 14))

        binding.cbResumeEpisodes.setOnCheckedChangeListener(SettingsToggleListener(this, 15))

        val subtitlePositionValues = resources.getStringArray(R.array.sub_positions)
        val subtitlePositionAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, subtitlePositionValues)
        binding.spinnerSubPosition.setAdapter(subtitlePositionAdapter)
        // Here one array is both displayed and compared with the stored subtitle position, and
        // find returns null when the stored text is not in it.
        val currentPositionIndex = subtitlePositionValues.indices.find { i -> subtitlePositionValues[i] == getPrefs().getSubtitlePosition() }
        if (currentPositionIndex != null) {
            binding.spinnerSubPosition.setSelection(currentPositionIndex)
        }
        binding.spinnerSubPosition.setOnItemSelectedListener(SettingsItemSelectedListener(this, subtitlePositionValues, 1))

        val subtitleStyleValues = resources.getStringArray(R.array.sub_styles)
        val subtitleStyleAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, subtitleStyleValues)
        binding.spinnerSubStyle.setAdapter(subtitleStyleAdapter)
        val currentStyleIndex = subtitleStyleValues.indices.find { i -> subtitleStyleValues[i] == getPrefs().getSubtitleStyle() }
        if (currentStyleIndex != null) {
            binding.spinnerSubStyle.setSelection(currentStyleIndex)
        }
        binding.spinnerSubStyle.setOnItemSelectedListener(SettingsItemSelectedListener(this, subtitleStyleValues, 2))

        val guideDaysValues = resources.getStringArray(R.array.guide_days)
        val guideDaysAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, guideDaysValues)
        binding.spinnerEpgLimit.setAdapter(guideDaysAdapter)
        // The EPG limit is stored as an Int (default 7) but matched as text: 7 becomes "7". The
        // guide_days entries must therefore be plain decimal strings for any entry to be found.
        val currentEpgIndex7 = guideDaysValues.indices.find { i -> guideDaysValues[i] == getPrefs().sharedPreferences.getInt("epgLimit", 7).toString() }
        if (currentEpgIndex7 != null) {
            binding.spinnerEpgLimit.setSelection(currentEpgIndex7)
        }
        binding.spinnerEpgLimit.setOnItemSelectedListener(SettingsItemSelectedListener(this, guideDaysValues, 3))

        val languages = subtitlesLanguages
        val languageNames = languages.map { it.toString() }
        val languageAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, languageNames)
        binding.spinnerSubLang1.setAdapter(languageAdapter)

        // The lookup compares each language's code with the stored subtitle language, while the
        // spinner shows toString(). Indexing languages[i] by a languageNames index works because
        // languageNames was mapped from languages in the same order.
        val currentLangIndex = languageNames.indices.find { i -> languages[i].code == getPrefs().getSubtitleLanguage() }
        if (currentLangIndex != null) {
            binding.spinnerSubLang1.setSelection(currentLangIndex)
        }
        binding.spinnerSubLang1.setOnItemSelectedListener(LanguageItemSelectedListener(this, languages, 0))

        val sliderEffects = SliderAnimation.values()
        val effectNames = sliderEffects.map { it.name }
        val effectAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, effectNames)
        binding.spinnerSliderAnimation.setAdapter(effectAdapter)
        // The stored value is an index into SliderAnimation.values() (default 19), and it must lie
        // inside that array or get() throws. Because names are matched in the same order, the
        // found index equals the stored one: a stored 3 finds effectNames[3].
        val currentEffectIndex = effectNames.indices.find { i -> effectNames[i] == sliderEffects.get(getPrefs().sharedPreferences.getInt("homeSliderAnimation", 19)).name }
        if (currentEffectIndex != null) {
            binding.spinnerSliderAnimation.setSelection(currentEffectIndex)
        }
        binding.spinnerSliderAnimation.setOnItemSelectedListener(LanguageItemSelectedListener(this, effectNames, 1))
    }

    // Expands the content of the tapped section header and collapses the others;
    // tapping the open header again collapses it.
    fun selectSection(sectionRes: Int?) {
        // A null or unrecognised id falls back to the general content. The unrecognised id is
        // still stored in selectedSection below.
        val targetViewId = when (sectionRes) {
            R.id.general -> R.id.gridheader
            R.id.appearance -> R.id.appearanceContainer
            R.id.playback -> R.id.video
            R.id.tv_guide_header -> R.id.tv_guide
            R.id.recording -> R.id.updates
            R.id.channels -> R.id.advanced
            R.id.extras -> R.id.recording_button
            else -> R.id.gridheader
        }
        // This loop reads selectedSection before it is updated below. Example: with nothing open,
        // tapping appearance shows appearanceContainer and stores appearance. Tapping appearance
        // again fails the second test, so every container is hidden. findViewById is asserted
        // non-null, so every id in sectionViewIds must exist in the layout.
        for (viewId in sectionViewIds) {
            val view = findViewById<View>(viewId)
            if (targetViewId == viewId && sectionRes != selectedSection) {
                // Opening takes 400 ms, while closing (below) takes 2000 ms.
                AppUtils.animateVisibility(view!!, View.VISIBLE, 400)
            } else {
                AppUtils.animateVisibility(view!!, View.GONE, 2000)
            }
        }
        // Toggles the stored header: the same id clears it, and a different id replaces it.
        if (selectedSection == sectionRes) {
            selectedSection = null
        } else {
            selectedSection = sectionRes
        }
    }

    /**
     * Copies stored preferences into the widgets. It calls updateVisibility first so that
     * dependent views match the stored switches.
     */
    fun populateViews() {
        updateVisibility()

        binding.cbEpgProgressbar.isChecked = getPrefs().sharedPreferences.getBoolean("showEPGWithChannelPoster", true)
        binding.rbDefaultEpg.isChecked = getPrefs().useDefaultEpg()
        binding.rbCustomEpg.isChecked = !getPrefs().useDefaultEpg()
        // The XMLTV URL is read per playlist, using the current playlist's key.
        binding.etXmltvUrl.setText(getPrefs().getXmltvUrl(getCurrentPlaylist().key))
        binding.tvDownloadFolder.setText(getString(R.string.current_folder_set, AppUtils.toDisplayPath(getPrefs().getDownloadFolder())))
        // The checkbox is the inverse of the stored flag: checked means "chromecast_redirect" is
        // false.
        binding.cbNoChromecastRedirect.isChecked = !getPrefs().sharedPreferences.getBoolean("chromecast_redirect", true)
        binding.cbExtraOption.isChecked = getPrefs().isExtraOptionEnabled()
        binding.cbAutoRefresh.isChecked = getPrefs().sharedPreferences.getBoolean("auto_refresh", true)

        binding.cbMoviesTitle.isChecked = getPrefs().sharedPreferences.getBoolean("moviesTitle", false)
        binding.cbMoviesCast.isChecked = getPrefs().sharedPreferences.getBoolean("moviesCast", true)
        binding.cbMoviesCrew.isChecked = getPrefs().sharedPreferences.getBoolean("moviesCrew", true)
        binding.cbMoviesRelated.isChecked = getPrefs().sharedPreferences.getBoolean("moviesRelated", true)

        binding.cbSeriesTitle.isChecked = getPrefs().sharedPreferences.getBoolean("seriesTitle", false)
        binding.cbSeriesCast.isChecked = getPrefs().sharedPreferences.getBoolean("seriesCast", true)
        binding.cbSeriesCrew.isChecked = getPrefs().sharedPreferences.getBoolean("seriesCrew", true)

        binding.cbSubtitles.isChecked = getPrefs().isSubtitlesEnabled()
        binding.cbRememberBrightness.isChecked = getPrefs().sharedPreferences.getBoolean("rememberBrightness", true)

        binding.cbResumeMovies.isChecked = getPrefs().sharedPreferences.getBoolean("resumeMovies", true)
        binding.cbResumeEpisodes.isChecked = getPrefs().sharedPreferences.getBoolean("resumeEpisodes", true)
        binding.cbAutoPlayNext.isChecked = getPrefs().sharedPreferences.getBoolean("autoPlayNext", true)
        binding.etCustomValue.setText(getPrefs().getCustomValue())

        // Only -1 (the default), 1 and 2 select a radio button. Any other stored number leaves the
        // group as it was, and the same holds for the cast format below.
        val streamFormat = getPrefs().sharedPreferences.getInt("stream_format", -1)
        if (streamFormat == -1) binding.rbStreamFormatDefault.isChecked = true
        else if (streamFormat == 1) binding.rbStreamFormat1.isChecked = true
        else if (streamFormat == 2) binding.rbStreamFormat2.isChecked = true

        val chromecastFormat = getPrefs().sharedPreferences.getInt("chromecast_format", -1)
        if (chromecastFormat == -1) binding.rbCastFormatDefault.isChecked = true
        else if (chromecastFormat == 1) binding.rbCastFormat1.isChecked = true
        else if (chromecastFormat == 2) binding.rbCastFormat2.isChecked = true

        binding.cbHomeFavoriteMovies.isChecked = getPrefs().sharedPreferences.getBoolean("showHomeFavoriteMovies", false)
        binding.cbHomeFavoriteSeries.isChecked = getPrefs().sharedPreferences.getBoolean("showHomeFavoriteSeries", false)
        binding.cbHomeFavoriteTvs.isChecked = getPrefs().sharedPreferences.getBoolean("showHomeFavoriteTvs", true)

        // The nested and flat buttons read the same key, one inverted, so exactly one of each pair
        // is checked.
        binding.rbMoviesNested.isChecked = getPrefs().sharedPreferences.getBoolean("moviesNested", true)
        binding.rbMoviesFlat.isChecked = !getPrefs().sharedPreferences.getBoolean("moviesNested", true)

        binding.rbSeriesNested.isChecked = getPrefs().isSeriesNested()
        binding.rbSeriesFlat.isChecked = !getPrefs().isSeriesNested()

        binding.rbTvsNested.isChecked = getPrefs().sharedPreferences.getBoolean("tvsNested", false)
        binding.rbTvsFlat.isChecked = !getPrefs().sharedPreferences.getBoolean("tvsNested", false)

        // tvPlayerLayout defaults to 2. A stored value other than 1 or 2 leaves both buttons
        // unchecked.
        binding.rbTvPlayerLayout1.isChecked = getPrefs().sharedPreferences.getInt("tvPlayerLayout", 2) == 1
        binding.rbTvPlayerLayout2.isChecked = getPrefs().sharedPreferences.getInt("tvPlayerLayout", 2) == 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the TV redirect, so the XMLTV URL migration happens on both paths.
        Playlist.migrateXMLTVUrl(getCurrentPlaylist(), getPrefs()!!)

        // -1 means the extra is absent; 1 to 7 select a single-section mode below.
        val launchSection = intent.getIntExtra("tv_setting_type", -1)
        if (launchSection == -1 && isTvDevice()) {
            // Returning here skips inflation, so binding is never assigned in this instance.
            AppUtils.launchActivity(this, TvSettingsActivity::class.java)
            finish()
            return
        }

        // Inflates without a parent and then binds the root view, which becomes the content view.
        val rootView = layoutInflater.inflate(R.layout.settings, null as ViewGroup?, false)
        binding = SettingsBinding.bind(rootView)
        setContentView(binding.root)

        // Opened for a single section: show only that section's header, in landscape
        when (launchSection) {
            // Launch values map to headers as follows: 1 general, 2 appearance, 3 channels, 4 TV
            // guide, 5 recording, 6 extras, 7 playback. selectedSection is still null at this
            // point, so the selectSection call opens that section.
            1 -> {
                selectSection(binding.general.id)
                binding.appearance.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.extras.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            2 -> {
                selectSection(binding.appearance.id)
                binding.general.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.extras.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            3 -> {
                selectSection(binding.channels.id)
                binding.general.visibility = View.GONE
                binding.appearance.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.extras.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            4 -> {
                selectSection(binding.tvGuideHeader.id)
                binding.general.visibility = View.GONE
                binding.appearance.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.extras.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            5 -> {
                selectSection(binding.recording.id)
                binding.general.visibility = View.GONE
                binding.appearance.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.extras.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            6 -> {
                selectSection(binding.extras.id)
                binding.general.visibility = View.GONE
                binding.appearance.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.playback.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            7 -> {
                selectSection(binding.playback.id)
                binding.general.visibility = View.GONE
                binding.appearance.visibility = View.GONE
                binding.channels.visibility = View.GONE
                binding.tvGuideHeader.visibility = View.GONE
                binding.recording.visibility = View.GONE
                binding.extras.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        // The header arrows are hidden for any value other than -1, including values that match no
        // branch above. Those values still show all headers.
        if (launchSection != -1) {
            binding.arrow2.visibility = View.GONE
            binding.arrow1.visibility = View.GONE
            binding.arrow3.visibility = View.GONE
            binding.arrow4.visibility = View.GONE
            binding.arrow6.visibility = View.GONE
            binding.arrow7.visibility = View.GONE
            binding.arrow5.visibility = View.GONE
        }
        setupContentView()
        // The safe call is there because the generated binding makes btnBack nullable; the view is
        // absent in some layout variant.
        binding.btnBack?.setOnClickListener(SettingsClickListener(this, 0))

        // Any exception from the feature query counts as having no touchscreen.
        val hasTouchscreen = try {
            packageManager.hasSystemFeature("android.hardware.touchscreen")
        } catch (e: Exception) {
            false
        }

        // Header click listeners are attached only on touchscreen devices. Otherwise this code
        // attaches none, and sections change only through the launch extra.
        if (hasTouchscreen) {
            binding.general.setOnClickListener(SettingsClickListener(this, 5))
            binding.appearance.setOnClickListener(SettingsClickListener(this, 6))
            binding.playback.setOnClickListener(SettingsClickListener(this, 7))
            binding.tvGuideHeader.setOnClickListener(SettingsClickListener(this, 8))
            binding.recording.setOnClickListener(SettingsClickListener(this, 9))
            binding.channels.setOnClickListener(SettingsClickListener(this, 10))
            binding.extras.setOnClickListener(SettingsClickListener(this, 11))
        }
        binding.tvDownloadFolder.setOnClickListener(SettingsClickListener(this, 1))
        binding.tvAction.setOnClickListener(SettingsClickListener(this, 2))
        binding.cardPrimary.setOnClickListener(SettingsClickListener(this, 3))
        binding.cardSecondary.setOnClickListener(SettingsClickListener(this, 4))

        // On first creation, values are written before the change listeners exist, so these
        // initial writes do not reach them. finishSetup comes last.
        populateViews()
        setupListeners()
        finishSetup()
    }

    /**
     * Reloads the widgets from preferences whenever focus returns. At that point listeners are
     * attached: setText on the two text fields reaches their text watchers, and checkbox listeners
     * see any state that actually changes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            populateViews()
        }
    }
}
