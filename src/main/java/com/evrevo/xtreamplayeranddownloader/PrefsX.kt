package com.evrevo.xtreamplayeranddownloader

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import androidx.preference.PreferenceManager
import com.evrevo.xtreamplayeranddownloader.database.LocalDb
import com.evrevo.xtreamplayeranddownloader.settings.SettingTabItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The app's preference store over the default shared preferences. The newer code knows it as
 * app.media.util.PreferenceStore.
 *
 * Callers reach the same store under several member names; such aliases read and write one key.
 * Raw keys are the ones the code itself reads or writes on the SharedPreferences (for example
 * "tvPlayerLayout", "valid_license", "played_<url>", "xmltv_<playlistKey>"), otherwise the
 * member's own name.
 */
open class PrefsX(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    @JvmField
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    /** The same SharedPreferences under the other names the callers use (Java reads them as fields). */
    @JvmField val sharedPrefs: SharedPreferences = sharedPreferences
    @JvmField val preferences: SharedPreferences = sharedPreferences
    @JvmField val prefs: SharedPreferences = sharedPreferences
    @JvmField val settings: SharedPreferences = sharedPreferences

    private fun bool(key: String, def: Boolean) = sharedPreferences.getBoolean(key, def)
    private fun int(key: String, def: Int) = sharedPreferences.getInt(key, def)
    private fun long(key: String, def: Long) = sharedPreferences.getLong(key, def)
    private fun float(key: String, def: Float) = sharedPreferences.getFloat(key, def)
    private fun string(key: String, def: String): String = sharedPreferences.getString(key, def) ?: def
    private fun put(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    var appTheme: Int
        get() = sharedPreferences.getInt("appTheme", 1)
        set(value) = sharedPreferences.edit().putInt("appTheme", value).apply()

    // ---- User agent (the settings screen stores "9Xtream" when the box is cleared)

    fun userAgent(): String = sharedPreferences.getString("userAgent", null) ?: "9Xtream"

    @get:JvmName("userAgentValue")
    val userAgent: String get() = userAgent()

    fun getUserAgent(): String = userAgent()

    /** The settings screen's custom-value box edits the user agent. */
    fun getCustomValue(): String = userAgent()

    // ---- Licence, install source, version control

    /** PiracyChecker stores its result under "valid_license"; nothing stored is not licensed. */
    fun isLicensed(): Boolean = bool("valid_license", false)

    var isInstalledFromPlaystore: Boolean
        get() = bool("isInstalledFromPlaystore", true)
        set(value) = put("isInstalledFromPlaystore", value)

    var lastCheckForVersionControl: Long
        get() = long("lastCheckForVersionControl", 0L)
        set(value) = put("lastCheckForVersionControl", value)

    var lastUpdateDialogShown: Long
        get() = long("lastUpdateDialogShown", 0L)
        set(value) = put("lastUpdateDialogShown", value)

    var versionMadeObsolete: Boolean
        get() = bool("versionMadeObsolete", false)
        set(value) = put("versionMadeObsolete", value)

    var versionObsoleteReason: String?
        get() = sharedPreferences.getString("versionObsoleteReason", "")
        set(value) = put("versionObsoleteReason", value)

    var versionObsoleteAction: String?
        get() = sharedPreferences.getString("versionObsoleteAction", "")
        set(value) = put("versionObsoleteAction", value)

    var myDeviceID: String
        get() = string("myDeviceID", "")
        set(value) = put("myDeviceID", value)

    // ---- Premium state: a fresh install has no subscription, no lifetime purchase and no trial

    var premiumUser: Boolean
        get() = bool("premiumUser", false)
        set(value) = put("premiumUser", value)

    @set:JvmName("setIsPremiumUser")
    var isPremiumUser: Boolean
        get() = premiumUser
        set(value) { premiumUser = value }

    var lifetimePremiumUser: Boolean
        get() = bool("lifetimePremiumUser", false)
        set(value) = put("lifetimePremiumUser", value)

    @set:JvmName("setIsLifetimePremiumUser")
    var isLifetimePremiumUser: Boolean
        get() = lifetimePremiumUser
        set(value) { lifetimePremiumUser = value }

    /** Subscription (premiumUser). */
    fun isSubscribed(): Boolean = premiumUser

    @get:JvmName("isSubscribedValue")
    val isSubscribed: Boolean get() = isSubscribed()

    /** One-time lifetime purchase (lifetimePremiumUser). */
    fun isLifetime(): Boolean = lifetimePremiumUser

    @get:JvmName("isLifetimeValue")
    val isLifetime: Boolean get() = isLifetime()

    /** Premium by subscription or lifetime purchase. */
    fun isPremium(): Boolean = premiumUser || lifetimePremiumUser

    @get:JvmName("isPremiumValue")
    val isPremium: Boolean get() = isPremium()

    fun hasPremium(): Boolean = isPremium()

    fun hasAnyPack(): Boolean = isPremium()

    fun isAdFree(): Boolean = isPremium()

    fun isUnlocked(): Boolean = lifetimePremiumUser

    fun hasTrial(): Boolean = bool("trial", false)

    val hasTrial: Boolean get() = hasTrial()

    fun isTrialActive(): Boolean = hasTrial()

    /** Purchasable plans are offered to Play-store installs. */
    fun hasPlans(): Boolean = isInstalledFromPlaystore

    fun getPrice(): String = string("price", "")

    /** Whether the database holds a playlist (blocks while the query runs on the IO dispatcher). */
    fun hasAnyPlaylist(): Boolean = runBlocking(Dispatchers.IO) { LocalDb.dao(appContext).getPlaylists().isNotEmpty() }

    // ---- Free-use counters, keyed by the name the caller passes

    fun getCounter(key: String): Int = int(key, 0)

    fun incrementCounter(key: String) = put(key, getCounter(key) + 1)

    fun getCount(key: String): Int = getCounter(key)

    fun incrementCount(key: String) = incrementCounter(key)

    fun getUsage(key: String): Int = getCounter(key)

    fun recordUsage(key: String) = incrementCounter(key)

    // ---- Players ("com.evrevo.xtreamplayeranddownloader" is the built-in player)

    var moviesPlayerPackage: String
        get() = string("moviesPlayerPackage", "com.evrevo.xtreamplayeranddownloader")
        set(value) = put("moviesPlayerPackage", value)

    var seriesPlayerPackage: String
        get() = string("seriesPlayerPackage", "com.evrevo.xtreamplayeranddownloader")
        set(value) = put("seriesPlayerPackage", value)

    var tvsPlayerPackage: String
        get() = string("tvsPlayerPackage", "com.evrevo.xtreamplayeranddownloader")
        set(value) = put("tvsPlayerPackage", value)

    var downloadsPackage: String
        get() = string("downloadsPackage", "com.evrevo.xtreamplayeranddownloader")
        set(value) = put("downloadsPackage", value)

    /** Player for downloaded files. */
    fun playerPackage(): String = downloadsPackage

    /** Player for episodes. */
    fun packageName(): String = seriesPlayerPackage

    /** Player for live channels. */
    fun packageId(): String = tvsPlayerPackage

    fun livePlayerPackage(): String = tvsPlayerPackage

    var aspectRatio: String
        get() = string("aspectRatio", "Default")
        set(value) = put("aspectRatio", value)

    /** Screen brightness; a negative value keeps the system brightness. */
    fun brightness(): Float = float("brightness", -1f)

    fun getBrightness(): Float = brightness()

    fun setBrightness(value: Float) = put("brightness", value)

    // ---- Audio sync: one value for all videos plus one per URL (stored under the URL itself).
    // The per-URL readers return the URL's own value plus the all-videos value; writers store the
    // URL's own part.

    var allVideosAudioSync: Float
        get() = float("allVideosAudioSync", 0f)
        set(value) = put("allVideosAudioSync", value)

    fun getAudioSync(): Float = allVideosAudioSync

    fun getGlobalDelay(): Float = allVideosAudioSync

    fun audioSync(url: String): Float = float(url, 0f) + allVideosAudioSync

    fun audioSync(url: String, value: Float) = put(url, value)

    fun getFloat(url: String): Float = audioSync(url)

    fun setFloat(url: String, value: Float) = audioSync(url, value)

    fun saveAudioSync(url: String, value: Float) = audioSync(url, value)

    fun audioDelay(url: String): Float = audioSync(url)

    fun getAudioDelay(url: String): Float = audioSync(url)

    fun getDelayFor(url: String): Float = audioSync(url)

    // ---- Played progress: percentage stored by the player under "played_<url>"

    fun getPlayedPercent(url: String): Float = float("played_$url", 0f)

    fun playedProgress(url: String): Float = getPlayedPercent(url)

    fun getProgress(url: String): Float = getPlayedPercent(url)

    fun getDownloadProgress(url: String): Float = getPlayedPercent(url)

    // ---- Subtitles

    /** "downloadSubtitles" switch of the settings screen. */
    fun isSubtitlesEnabled(): Boolean = bool("downloadSubtitles", true)

    fun language(): String = string("subLang1", "en")

    fun getSubtitleLanguage(): String = language()

    var subLangSearch: String
        get() = string("subLangSearch", "en")
        set(value) = put("subLangSearch", value)

    fun subtitleColor(): String = string("subtitleColor", "#FFFFFF")

    fun textColor(): String = subtitleColor()

    fun subtitleBackgroundColor(): String = string("subtitleBackgroundColor", "#000000")

    fun backgroundColor(): String = subtitleBackgroundColor()

    val freetypeFontSize: Int get() = int("freetypeFontSizes", 20)

    val freetypeOpacity: Int get() = int("freetypeOpacity", 100)

    val freetypeBackgroundOpacity: Int get() = int("freetypeBackgroundOpacity", 50)

    val enableBackground: Boolean get() = bool("enableBackground", false)

    val enableShadow: Boolean get() = bool("enableShadow", false)

    val subtitlesBold: Boolean get() = bool("subtitlesBold", false)

    // ---- EPG

    fun getXmltvUrl(playlistKey: String?): String = string("xmltv_$playlistKey", "")

    /** EPG straight from the panel per stream (the settings' default EPG source) instead of the stored XMLTV guide. */
    var directEPG: Boolean
        get() = bool("directEPG", true)
        set(value) = put("directEPG", value)

    fun useDefaultEpg(): Boolean = directEPG

    fun isDirectEpgEnabled(): Boolean = directEPG

    fun shouldHideEpg(): Boolean = directEPG

    fun isXtream(): Boolean = directEPG

    var showEPGWithChannelPoster: Boolean
        get() = bool("showEPGWithChannelPoster", true)
        set(value) = put("showEPGWithChannelPoster", value)

    /** EPG time shift, stored as text by the settings spinners under "timeShiftHours"/"timeShiftMinutes". */
    fun getTimeOffsetHours(): String = string("timeShiftHours", "0")

    fun getTimeOffsetMinutes(): String = string("timeShiftMinutes", "0")

    fun getOffsetHours(): String = getTimeOffsetHours()

    fun getOffsetMinutes(): String = getTimeOffsetMinutes()

    /** The settings screen's first time-shift spinner (kind 1 of its item listener) writes "timeShiftHours". */
    fun getSubtitlePosition(): String = getTimeOffsetHours()

    /** The settings screen's second time-shift spinner (kind 2 of its item listener) writes "timeShiftMinutes". */
    fun getSubtitleStyle(): String = getTimeOffsetMinutes()

    // ---- Watch history ("watchHistory" switch of the settings screen)

    fun isWatchHistoryEnabled(): Boolean = bool("watchHistory", true)

    fun isWatchTrackingEnabled(): Boolean = isWatchHistoryEnabled()

    fun isExtraOptionEnabled(): Boolean = isWatchHistoryEnabled()

    // ---- Sort codes (see DatabaseDAO): categories 1-3; movies 4,7-10; series 5,9-12; channels 6-10,13,14

    fun movieCategoryId(): Int = int("moviesCatsOrder", 1)

    fun order(): Int = movieCategoryId()

    fun seriesCategoryId(): Int = int("seriesCatsOrder", 1)

    fun mode(): Int = seriesCategoryId()

    fun getEmbedOption(): Int = seriesCategoryId()

    var tvsCatsOrder: Int
        get() = int("tvsCatsOrder", 1)
        set(value) = put("tvsCatsOrder", value)

    fun liveCategoryId(): Int = tvsCatsOrder

    fun getCategorySort(): Int = tvsCatsOrder

    fun view(): Int = tvsCatsOrder

    fun movieStreamId(): Int = int("moviesItemsOrder", 4)

    val pages: Int get() = movieStreamId()

    fun type(): Int = movieStreamId()

    fun seriesStreamId(): Int = int("seriesItemsOrder", 5)

    fun field(): Int = seriesStreamId()

    var tvsItemsOrder: Int
        get() = int("tvsItemsOrder", 6)
        set(value) = put("tvsItemsOrder", value)

    val sortOrder: Int get() = tvsItemsOrder

    fun liveStreamId(): Int = tvsItemsOrder

    fun getChannelSort(): Int = tvsItemsOrder

    fun date(): Int = tvsItemsOrder

    // ---- Layouts

    /** Live TV rows nested by category ("tvsNested"). */
    val nestedLayout: Boolean get() = bool("tvsNested", false)

    fun isSeriesNested(): Boolean = bool("seriesNested", true)

    fun useNestedLayout(): Boolean = isSeriesNested()

    var easyUi: Boolean
        get() = bool("isEasyUi", true)
        set(value) = put("isEasyUi", value)

    // ---- Home

    var homeSliderAnimation: Int
        get() = int("homeSliderAnimation", 19)
        set(value) = put("homeSliderAnimation", value)

    var showHomeFavoriteMovies: Boolean
        get() = bool("showHomeFavoriteMovies", false)
        set(value) = put("showHomeFavoriteMovies", value)

    var showHomeFavoriteSeries: Boolean
        get() = bool("showHomeFavoriteSeries", false)
        set(value) = put("showHomeFavoriteSeries", value)

    var showHomeFavoriteTvs: Boolean
        get() = bool("showHomeFavoriteTvs", true)
        set(value) = put("showHomeFavoriteTvs", value)

    var moviesTitle: Boolean
        get() = bool("moviesTitle", false)
        set(value) = put("moviesTitle", value)

    var seriesTitle: Boolean
        get() = bool("seriesTitle", false)
        set(value) = put("seriesTitle", value)

    var homeBannerRequestedTime: Long
        get() = long("homeBannerRequestedTime", 0L)
        set(value) = put("homeBannerRequestedTime", value)

    /** Backdrop stored for an item, or null when none is stored or it is older than maxAgeDays. */
    fun associatedBackdrop(key: String, maxAgeDays: Int): String? {
        val saved = sharedPreferences.getString(key, null) ?: return null
        val age = System.currentTimeMillis() - long(key + "_time", 0L)
        return if (age <= maxAgeDays * 86_400_000L) saved else null
    }

    fun associatedBackdrop(key: String, backdrop: String) {
        sharedPreferences.edit().putString(key, backdrop).putLong(key + "_time", System.currentTimeMillis()).apply()
    }

    // ---- Bottom tabs: a Gson list of SettingTabItem under "tabs", label mode under "label_mode"

    fun getTabItems(): ArrayList<SettingTabItem> {
        val json = sharedPreferences.getString("tabs", null)
        if (json != null) {
            try {
                val saved: ArrayList<SettingTabItem>? = Gson().fromJson(json, object : TypeToken<ArrayList<SettingTabItem>>() {}.type)
                if (saved != null) return saved
            } catch (_: Exception) {
            }
        }
        return arrayListOf(
            SettingTabItem("Home", "home", true),
            SettingTabItem("Live TV", "tv", false),
            SettingTabItem("Movies", "movies", false),
            SettingTabItem("Series", "series", false),
            SettingTabItem("More", "more", false),
        )
    }

    fun tabs(): ArrayList<SettingTabItem> = getTabItems()

    fun saveTabItems(items: List<SettingTabItem>) = put("tabs", Gson().toJson(items))

    fun tabs(items: List<SettingTabItem>) = saveTabItems(items)

    fun labelMode(): String = string("label_mode", "all")

    fun getTabFilter(): String = labelMode()

    // ---- Parental control

    var parentPass: String
        get() = string("parentPass", "")
        set(value) = put("parentPass", value)

    var parentEmail: String
        get() = string("parentEmail", "")
        set(value) = put("parentEmail", value)

    /** The recovery e-mail; empty when none is set. */
    fun parentControlMode(): String = parentEmail

    // ---- Downloads

    fun getDownloadFolder(): String = sharedPreferences.getString("downloadFolder", null)
        ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
}
