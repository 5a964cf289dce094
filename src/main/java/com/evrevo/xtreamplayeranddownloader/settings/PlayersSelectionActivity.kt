/*
 * Shows which app is set for downloads, movies, series and TV, each with its installed icon and
 * label, and lets the user pick a row or close the screen. onCreate builds the view and gives each
 * row its own PlayerClickListener with an index. The four refresh methods run on every resume:
 * each reads a stored package name from preferenceStore() and fills the matching icon and label.
 * When a stored package can't be resolved, the method writes this app's own package under that
 * preference key and runs again. Window insets pad the root at the sides and bottom, and the
 * options area at the top.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat
import app.media.util.BaseActivity
import app.binding.PlayersSelectionBinding
import app.listeners.PlayerClickListener

class PlayersSelectionActivity : BaseActivity() {

    /**
     * Set in onCreate; the inset handler and the refresh methods read it, so they depend on
     * onCreate having run first.
     */
    lateinit var binding: PlayersSelectionBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding
        binding = PlayersSelectionBinding.inflate(layoutInflater)

        // Enable edge-to-edge with a transparent dark status bar
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))

        // Set content view
        setContentView(binding.root)

        // Initialize click listeners
        binding.downloadsSelector.setOnClickListener(PlayerClickListener(this, 0))
        // The listeners differ only in the index passed with the activity: 0 downloads, 1 movies,
        // 2 series, 3 tvs, 4 close.
        binding.moviesSelector.setOnClickListener(PlayerClickListener(this, 1))
        binding.seriesSelector.setOnClickListener(PlayerClickListener(this, 2))
        binding.tvsSelector.setOnClickListener(PlayerClickListener(this, 3))
        binding.closeButton.setOnClickListener(PlayerClickListener(this, 4))

        // Set initial focus
        binding.moviesSelector.requestFocus()
    }


    // Pad the layout for system bars and cutouts, and push the options below the top inset.
    override fun onApplyWindowInsets(root: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Combines system bars with the display cutout, so a notch deeper than the status bar
        // still sets the padding.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // The root gets no top padding, so its content extends under the transparent status bar;
        // only the sides and bottom are inset.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
        // The options get the top inset plus 20 px and keep their own other padding; a 24 px
        // status bar gives 44 px.
        binding.optionsLayout.setPadding(binding.optionsLayout.paddingLeft, insets.top + 20, binding.optionsLayout.paddingRight, binding.optionsLayout.paddingBottom)
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }


    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so any change to the stored packages shows up when the screen
        // returns to the foreground.
        refreshMoviesPlayer()
        refreshSeriesPlayer()
        refreshTvsPlayer()
        refreshDownloadsPackage()
    }

    /**
     * Shows the icon and label of the stored downloads package; the other three refresh methods do
     * the same for their own preference and views.
     */
    fun refreshDownloadsPackage() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which lands in the catch below.
            val applicationInfo = packageManager.getApplicationInfo(preferenceStore().downloadsPackage, 0)
            // Retrieve the application name and icon.
            val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
            val applicationIcon = packageManager.getApplicationIcon(applicationInfo)

            binding.downloadsIcon.setImageDrawable(applicationIcon)
            binding.downloadsLabel.text = applicationName

        } catch (e: Throwable) {
            // Any failure replaces the stored value with this app's own package, then the method
            // calls itself to look that one up and show it.
            preferenceStore().sharedPreferences.edit().putString("downloadsPackage", "com.evrevo.xtreamplayeranddownloader").apply()

            refreshDownloadsPackage()
        }
    }

    fun refreshMoviesPlayer() {
        try {
            val applicationInfo = packageManager.getApplicationInfo(preferenceStore().moviesPlayerPackage, 0)
            // Retrieve the application name and icon.
            val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
            val applicationIcon = packageManager.getApplicationIcon(applicationInfo)

            binding.moviesIcon.setImageDrawable(applicationIcon)
            binding.moviesLabel.text = applicationName

        } catch (e: Throwable) {
            preferenceStore().sharedPreferences.edit().putString("moviesPlayerPackage", "com.evrevo.xtreamplayeranddownloader").apply()

            refreshMoviesPlayer()
        }
    }

    fun refreshSeriesPlayer() {
        try {
            val applicationInfo = packageManager.getApplicationInfo(preferenceStore().seriesPlayerPackage, 0)
            // Retrieve the application name and icon.
            val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
            val applicationIcon = packageManager.getApplicationIcon(applicationInfo)

            binding.seriesIcon.setImageDrawable(applicationIcon)
            binding.seriesLabel.text = applicationName

        } catch (e: Throwable) {
            preferenceStore().sharedPreferences.edit().putString("seriesPlayerPackage", "com.evrevo.xtreamplayeranddownloader").apply()

            refreshSeriesPlayer()
        }
    }

    fun refreshTvsPlayer() {
        try {
            val applicationInfo = packageManager.getApplicationInfo(preferenceStore().tvsPlayerPackage, 0)
            // Retrieve the application name and icon.
            val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
            val applicationIcon = packageManager.getApplicationIcon(applicationInfo)

            binding.tvsIcon.setImageDrawable(applicationIcon)
            binding.tvsLabel.text = applicationName

        } catch (e: Throwable) {
            preferenceStore().sharedPreferences.edit().putString("tvsPlayerPackage", "com.evrevo.xtreamplayeranddownloader").apply()

            refreshTvsPlayer()
        }
    }

}
