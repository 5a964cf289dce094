/*
 * Builds a TV-oriented settings menu as a list of SettingTv entries shown through
 * SettingTabAdapter. Non-TV devices are redirected to SettingsActivity and this screen finishes at
 * once. On TV, the item list is assembled in display order, with some entries present only under
 * conditions such as watch history being enabled or no touchscreen. Then the adapter is wired up,
 * Cast is conditionally initialized, and a background image is loaded. openSettings is the route
 * back into SettingsActivity carrying a "tv_setting_type" extra.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import loader.ImageLoader
import adapter.ChannelWindowLoadJob
import app.adapters.SettingTabAdapter
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySettingsTvBinding
import app.listeners.SettingItemBindingInflater
import app.listeners.TvSettingsClickListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.ui.handlers.ItemBinder
import navigation.Pair2
import com.evrevo.xtreamplayeranddownloader.R
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.lang.ref.WeakReference

class TvSettingsActivity : BaseActivity() {
    companion object {
        const val initialValue = 0
    }

    lateinit var binding : ActivitySettingsTvBinding
    val settingItems = ArrayList<SettingTv>()
    private lateinit var loader: ImageLoader
    /**
     * Items are SettingTv instances. Their row views are created through
     * SettingItemBindingInflater, and rows are bound by the ItemBinder assigned in onCreate.
     */
    val adapter = SettingTabAdapter(SettingTv::class.java, SettingItemBindingInflater )
    /**
     * Passed to the ImageLoader created at the end of onCreate.
     */
    val callback = ChannelWindowLoadJob(this,12)

    /**
     * Opens SettingsActivity with the given value under the "tv_setting_type" key.
     */
    fun openSettings(settingType: Int) {
        AppUtils.openActivity(this, SettingsActivity::class.java,Pair2("tv_setting_type", settingType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return skips inflating the binding, so binding stays uninitialized in this
        // instance. SettingsActivity is opened here without the "tv_setting_type" extra.
        if(!isTvDevice()){
            AppUtils.openActivity(this, SettingsActivity::class.java)
            finish()
            return
        }

        binding = ActivitySettingsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order of these add calls is the order handed to the adapter. The second argument is
        // a string key per entry, and the fourth is a color that may be null.
        settingItems.add(SettingTv(getString(R.string.get_premium), "get_premium" , R.drawable.ic_star_filled, null ))
        settingItems.add(SettingTv(getString(R.string.multi_screen), "multi_screen" , R.drawable.ic_multiscreen, null))
        // The watch history entry is added only when the preference is enabled, which shifts every
        // later item down by one position.
        if(getPrefs().isWatchHistoryEnabled())
            settingItems.add(SettingTv(getString(R.string.more_watch_history), "watch_history" , R.drawable.ic_clock, Color.YELLOW))
        settingItems.add(SettingTv(getString(R.string.sorting), "sorting" , R.drawable.ic_sort, Color.MAGENTA))
        settingItems.add(SettingTv(getString(R.string.language), "language" , R.drawable.ic_language, Color.GREEN))
        settingItems.add(SettingTv(getString(R.string.radio), "radio" , R.drawable.ic_radio,  Color.CYAN, true))
        val externalColor = Color.parseColor("#FF4CAF50")
        settingItems.add(SettingTv(getString(R.string.external_players), "external_players" , R.drawable.ic_views, externalColor, true)) // GREEN
        val generalTranslation = resources.getColor(R.color.yellow_orange)
        settingItems.add(SettingTv(getString(R.string.general_settings), "general_settings" , R.drawable.ic_settings,  generalTranslation))
        settingItems.add(SettingTv(getString(R.string.home), "home" , R.drawable.ic_home, Color.WHITE ))
        settingItems.add(SettingTv(getString(R.string.live_tv), "live_tv" , R.drawable.ic_tv,  Color.WHITE ))
        settingItems.add(SettingTv(getString(R.string.movies), "movies" , R.drawable.ic_movie,  Color.WHITE ))
        settingItems.add(SettingTv(getString(R.string.series), "series" , R.drawable.ic_series, Color.WHITE))
        val parentalTranslation = resources.getColor(R.color.harvest_gold)
        settingItems.add(SettingTv(getString(R.string.parental_control), "parental" , R.drawable.ic_parental, parentalTranslation, ))
        settingItems.add(SettingTv(getString(R.string.epg), "epg" , R.drawable.ic_guide, Color.CYAN))
        settingItems.add(SettingTv(getString(R.string.player), "player" , R.drawable.ic_play_arrow, Color.YELLOW))
        settingItems.add(SettingTv(getString(R.string.app_theme), "app_themes" , R.drawable.ic_palette, null))
        settingItems.add(SettingTv(getString(R.string.internet_speed), "internet_speed", R.drawable.ic_speedometer,  null))
        settingItems.add(SettingTv(getString(R.string.backup_and_restore), "backup_and_restore" , R.drawable.ic_backup, resources.getColor(R.color.yellow_orange))      )
        // Any exception from the feature query counts as no touchscreen, so write_review is then
        // added.
        val hasTouchScreen = try {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        } catch (e: Exception) {
            false
        }

        if (!hasTouchScreen) {
            settingItems.add(SettingTv(getString(R.string.write_review), "write_review" , R.drawable.ic_star,  Color.LTGRAY))
        }
        settingItems.add(SettingTv(getString(R.string.privacy_policy), "privacy_policy" , R.drawable.ic_security,  resources.getColor(R.color.gray_light_silver))        )
        binding.btnBack.setOnClickListener(TvSettingsClickListener(this,0))

        // The bind callback is set before setItems and before the adapter is attached to the
        // RecyclerView.
        adapter.bindCallback = ItemBinder(this,4)
        adapter.setItems(settingItems)
        binding.rv.adapter = adapter

        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // Cast counts as available only outside TV UI mode and when Play services report SUCCESS.
        // For example, a phone with SUCCESS gives true, while a television UI mode gives false
        // whatever Play services report.
        var isAvailable = (!isTV &&
            (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                this
            ) == ConnectionResult.SUCCESS))
        // getSharedInstance is tried even when isAvailable is already false. If it throws,
        // availability is forced to false, so the call at 180 runs only when this first attempt
        // succeeded.
        try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            isAvailable = false
        }
        if (isAvailable) {
            CastContext.getSharedInstance(this)
        }
        // This returns null if the RecyclerView has not yet laid out its first row, and the safe
        // calls then skip requesting focus.
        binding.rv.findViewHolderForLayoutPosition(0)?.itemView?.requestFocus()
        // The loader receives only a weak reference to this activity, along with the main-thread
        // handler and the callback. It loads into the background ImageView.
        val weakContext = WeakReference<Context>(this)
        val mHandler = getMainHandler()
        loader = ImageLoader(weakContext, callback, mHandler)
        loader.load(binding.ivBackground)
    }
}
