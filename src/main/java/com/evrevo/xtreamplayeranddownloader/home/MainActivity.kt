/*
 * Runs the phone-sized main screen: it gates entry behind a store or trial wall, builds a
 * navigation bar from the user's saved tabs, and shows the fragment for the chosen tab in the
 * content frame. onCreate may hand off to MainActivityLand on large screens. Otherwise it fills
 * the menu and loads an initial tab by calling onNavigationItemSelected itself. The tag stored for
 * each menu item in menuTags decides what a selection does: which fragment loads, the background,
 * the status bar flag and the title. Insets are cached by onApplyWindowInsets and applied again on
 * every selection, so padding survives tab swaps.
 */
package com.evrevo.xtreamplayeranddownloader.home

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.mediarouter.app.MediaRouteButton
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.binding.DrawerBinding
import app.binding.FormBinding
import app.browse.categories.CategoryListFragment
import app.browse.categories.MoviesFragment
import app.browse.categories.SeriesFragment
import com.evrevo.xtreamplayeranddownloader.R
import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity as NewSettingsActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigationrail.NavigationRailView
import dialogs.AlertDialogBuilder
import unnamed.DispatchClickListener

class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {

    /**
     * Last system-bar and display-cutout insets, kept so applyInsets can run again on a tab change
     * without new insets arriving.
     */
    private var insetTop = 0
    private var insetLeft = 0
    private var insetBottom = 0
    private var insetRight = 0

    lateinit var bindingWrapper: DrawerBinding
    lateinit var binding: FormBinding
    /**
     * Maps each menu item to its tab tag. An item missing from the map gives a null tag, which
     * loads no fragment.
     */
    private val menuTags = HashMap<MenuItem, String?>()
    /**
     * Starts as an empty string, so the first selection always counts as a change and clears the
     * frame.
     */
    private var currentTag: String? = ""

    override fun checkStore() = storeWall(this)

    companion object {
        /** The store/trial wall of the main screen, also run by its large-screen form MainActivityLand. */
        fun storeWall(activity: BaseActivity) { with(activity) {
            try {
                // A licensed install skips every check below.
                if (settings.isLicensed()) return

                // 1. Check if device is an Amazon Fire TV
                val isAmazonDevice = packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
                        Build.MANUFACTURER.equals("Amazon", ignoreCase = true) ||
                        Build.MODEL.equals("Amazon", ignoreCase = true)

                // Store presence is probed by package lookup: getPackageInfo throws when the
                // package is absent, so the catch reads as "not installed".
                if (!isAmazonDevice) {
                    // 2. Not Amazon: Check for standard Google Play
                    val hasGooglePlay = try {
                        packageManager.getPackageInfo("com.android.vending", 0)
                        true
                    } catch (e: Exception) {
                        false
                    }

                    if (hasGooglePlay) {
                        val hasHuawei = try {
                            packageManager.getPackageInfo("com.huawei.appmarket", 0)
                            true
                        } catch (e: Throwable) { false }

                        // With the Play store but no Huawei market, the outcome rests only on the
                        // current playlist: a null playlist opens the packs screen and
                        // finishAffinity closes this task's activities. The return keeps these
                        // devices from reaching the trial check below.
                        if (!hasHuawei) {
                            PlaylistDbHelper.getCurrentPlaylist(this) { playlist ->
                                if (playlist == null) {
                                    AppUtils.launch(this, PacksActivity::class.java)
                                    finishAffinity()
                                }
                            }
                            return
                        }
                    }
                }
                // If it is Amazon, we skip the Play Store check and allow it to proceed
                // to the "hasTrial" check below.

                if (!settings.hasAnyPlaylist() && !settings.hasPremium() && !settings.hasTrial()) {
                    AppUtils.launch(this, PacksActivity::class.java)
                    finishAffinity()
                }
            } catch (e: Throwable) {
                e.message
            }
        } }
    }



    /**
     * Returning CONSUMED stops child views from receiving these insets, so the padding set in
     * applyInsets is the only inset handling below the root.
     */
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )
        insetTop = systemBars.top
        insetLeft = systemBars.left
        insetBottom = systemBars.bottom
        insetRight = systemBars.right
        applyInsets()
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The root takes the left, top and right insets but no bottom one. The bottom inset goes to
     * the navigation view as padding, and that view keeps its own top and right padding, so the
     * bar clears the gesture or button area.
     */
    private fun applyInsets() {
        if (currentTag == "home") {
            binding.rootLayout.setPadding(insetLeft, insetTop, insetRight, 0)
            binding.inputField.setPadding(insetLeft, binding.inputField.paddingTop, binding.inputField.paddingRight, insetBottom)
        } else {
            binding.rootLayout.setPadding(insetLeft, insetTop, insetRight, 0)
            binding.inputField.setPadding(insetLeft, binding.inputField.paddingTop, binding.inputField.paddingRight, insetBottom)
        }
    }

    /**
     * Back first closes an open drawer. Only with the drawer shut does it ask before leaving.
     */
    override fun onBackPressed() {
        val drawer = bindingWrapper.root as DrawerLayout
        val isOpen = drawer.isDrawerOpen(GravityCompat.START)
        if (isOpen) {
            (bindingWrapper.root as DrawerLayout).closeDrawer(GravityCompat.START)
        } else {
            val dialogBuilder = AlertDialogBuilder(this, 6)
            dialogBuilder.setTitle(getString(R.string.exit_app))
            dialogBuilder.setMessage(getString(R.string.are_you_sure))
            dialogBuilder.onYes = { dialog -> dismissAndExit(this, dialog) }
            dialogBuilder.dismissOnYes = true
            dialogBuilder.show()
        }
    }

    /**
     * The yes handler goes through superOnBackPressed, so the inherited back handling runs instead
     * of this override, which would only show the dialog again.
     */
    private fun dismissAndExit(activity: MainActivity, dialog: AlertDialogBuilder) {
        dialog.dismiss()
        activity.superOnBackPressed()
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The easy-UI preference counts as true when unset. After the handoff nothing below runs,
        // so the bindings here stay uninitialised.
        if (isLargeScreen() && settings.prefs.getBoolean("isEasyUi", true)) {
            AppUtils.launch(this, MainActivityLand::class.java)
            finish()
            return
        }

        bindingWrapper = DrawerBinding.inflate(layoutInflater)
        // Both lateinit bindings must be set before any inset callback or menu selection touches
        // them.
        binding = bindingWrapper.extraData as FormBinding
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        setContentView(bindingWrapper.rootLayout)

        // The main screen's start: this build's version and the user's premium, from the vendor
        // and the store.
        checkForVersionControl()
        checkForUpdates()
        checkActivation()
        checkLifetimeActivation()

        // Orientation picks the view type. The layout for each orientation must supply the
        // matching view, or the cast throws.
        val isRail = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val nav = if (isRail)
            binding.inputField as NavigationRailView
        else
            binding.inputField as BottomNavigationView

        // Items defined in the layout are removed, so the menu holds only the user's tabs, and the
        // tag map starts empty to match.
        nav.menu.clear()
        menuTags.clear()

        val tabs = settings.tabs()
        val menu = nav.menu
        var defaultItem: MenuItem? = null
        var defaultId: Int? = null

        for (tab in tabs) {
            // Each tab gets a freshly generated id, so only menuTags ties an item back to its tab.
            val item = menu.add(0, View.generateViewId(), 0, tab.name)
            val icon = when (tab.tag) {
                "home" -> R.drawable.home_svgrepo_com
                "tv" -> R.drawable.accessibility_live_tv_svgrepo_com
                "movies" -> R.drawable.slr_cam_movie_svgrepo_com
                "series" -> R.drawable.tv_svgrepo_com
                "more" -> R.drawable.more
                // generic tab icon
                else -> 2131231138
            }

            val iconItem = item?.setIcon(icon)

            iconItem?.let {
                menuTags[it] = tab.tag

                // If several tabs are marked default, the last one in the list wins.
                if (tab.isDefault) {
                    defaultItem = it
                    defaultId = it.itemId
                }
            }
        }
        // Add "More" if LAND
        if (isRail) {
            // The rail always gets a More item after the user's tabs. If the tabs already include
            // a "more" tag, two items map to "more".
            val moreItem = menu.add(0, View.generateViewId(), 0, "More")?.setIcon(R.drawable.more)
            if (moreItem != null) {
                menuTags[moreItem] = "more"
            }
        }

        // The listener is not attached yet, so this only marks the item as selected. Its fragment
        // is loaded explicitly further down.
        defaultId?.let { nav.setSelectedItemId(it) }
        nav.setOnItemSelectedListener(this)

        // An unrecognised label mode leaves the label setting from the layout in place.
        when (settings.labelMode()) {
            "all" -> nav.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            "selected" -> nav.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_SELECTED
            "none" -> nav.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
        }

        // With no default tab, the first menu item is loaded.
        val initialItem = defaultItem ?: nav.menu.getItem(0)
        initialItem?.let { onNavigationItemSelected(it) }

        binding.imageView.setOnClickListener {
            AppUtils.launch(this, NewSettingsActivity::class.java)
        }

        val uiManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTv = uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        val isGooglePlayAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

        // Cast is set up only off TV and only with Play services present. The probe call below
        // also turns it off if getting the shared instance throws.
        var establish: Boolean = !isTv && isGooglePlayAvailable
        // Safe CastContext initialization
        try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            // expected if CAST capability is not available
            establish = false
        }

        if (establish) {
            CastContext.getSharedInstance(this).apply {
                CastButtonFactory.setUpMediaRouteButton(this@MainActivity, binding.listView as MediaRouteButton)
            }
        }

        setupPlayer()

        setupSync()

        setupAds()

        MyRefreshService.start(applicationContext, Intent.ACTION_VIEW, false)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A null tag still gets the styling below, then returns false before any fragment change.
        val tag = menuTags[item]

        // The button is shown on every tab except home, and its click handler receives the tab's
        // tag.
        binding.progressBar.visibility = if (tag == "home") View.GONE else View.VISIBLE
        if (tag == "home") {
            binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.rootLayout.setBackgroundColor(
                getThemeColor(MaterialR.attr.colorOnSecondary)
            )
        }
        binding.progressBar.setOnClickListener(
            DispatchClickListener(4, tag, this)
        )

        // Set title only if none
        if (settings.labelMode() == "none") {
            binding.titleText.text = when (tag) {
                "home" -> ""
                "movies" -> getString(R.string.movies_label)
                "series" -> getString(R.string.series_label)
                "tv" -> getString(R.string.live_tv_label)
                else -> ""
            }
        }

        val fragment = when (tag) {
            "home" -> HomeFragment()
            "tv" -> CategoryListFragment()
            "movies" -> MoviesFragment()
            "series" -> SeriesFragment()
            "more" -> FragmentMore()
            else -> null
        }

        // Views left in the frame are cleared only when the tab changes. Reselecting the same tab
        // keeps them, although replace below still swaps in a new fragment.
        if (currentTag != tag) {
            (binding.frameContainer as FrameLayout).removeAllViews()
        }



        // Home on a small screen gets a translucent status bar. More leaves the flag set by the
        // previous tab, and every other tab clears it.
        if (fragment is HomeFragment) {
            // Only for Home
            if (!isLargeScreen()) {
                setTranslucentStatusBar()
            }
        } else {
            // Not home
            if (fragment is FragmentMore) {
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        // The tag must be updated before applyInsets and before the next call compares against it.
        currentTag = tag

        applyInsets()
        val contentContainer = binding.frameContainer.id

        // An unknown tag has already updated currentTag and the styling. Returning false tells the
        // navigation view not to mark the item as selected.
        if (fragment == null) return false

        // replace drops the previous fragment. commit is asynchronous, so the new fragment
        // attaches after this method returns.
        supportFragmentManager.beginTransaction()
            .replace(contentContainer, fragment)
            .commit()

        return true
    }
}
