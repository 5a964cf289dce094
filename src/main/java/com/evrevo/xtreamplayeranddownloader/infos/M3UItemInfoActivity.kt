/*
 * Shows details for one M3UItem passed as JSON in the "data" extra: its title, its icon in two
 * image views, its type, its category and its download progress. If the extra is absent or parses
 * to null, the activity finishes at once. Because finish() inside onCreate skips onResume, the
 * lateinit item is always set before onResume reads it. A Cast button is wired only off TV, with
 * Play Services available and a CastContext that initializes. onResume refreshes the progress bar
 * each time the screen returns.
 */
package com.evrevo.xtreamplayeranddownloader.infos

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteButton
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import app.binding.PlayerControlsBinding
import detail.ItemActionListener
import com.evrevo.xtreamplayeranddownloader.business.parser.M3UItem
import app.media.util.AppUtils
import app.media.util.BaseActivity

class M3UItemInfoActivity : BaseActivity() {
    lateinit var binding: PlayerControlsBinding
    lateinit var item: M3UItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerControlsBinding.inflateItemInfo(layoutInflater)
        setContentView(binding.rootView)
        AppUtils.setupWindow(this)

        // Get the item from the intent
        val intent = intent
        val extras = intent.extras
        // A missing or non-string value makes getString return null, and Gson returns null for a
        // null JSON string, so both cases reach finish().
        val i = if (extras != null && extras.containsKey("data")) {
            Gson().fromJson(extras.getString("data"), M3UItem::class.java)
        } else null
        if (i != null)
            this.item = i
        else {
            finish()
            return
        }

        // Set up UI elements with the item details
        binding.titleText.setText(item.itemName)

        // Load images using Glide
        try {
            // A null itemIcon becomes "" so Glide receives a non-null model. Any Throwable,
            // including a failed cast of the view, is ignored so a bad icon never stops the screen
            // from opening.
            Glide.with(binding.iconView).load(item.itemIcon ?: "").centerCrop().into(binding.iconView as ImageView)
        } catch (e: Throwable) {
        }
        try {
            // This is in its own try, so a failure on the first image does not skip the second.
            Glide.with(binding.secondaryImage).load(item.itemIcon ?: "").centerCrop().into(binding.secondaryImage as ImageView)
        } catch (e: Throwable) {
        }

        val kind = getString(R.string.type)
        val t = item.type
        // 1 shows movie and 2 shows live; any other type leaves the footer text as the layout sets
        // it.
        if (t == 1)  //movie
            (binding.footerText as TextView).text = "$kind : ${getString(R.string.movie)}"
        else if (t == 2)
            (binding.footerText as TextView).text = "$kind : ${getString(R.string.live)}"
        (binding.subtitleText as TextView).text = "${getString(R.string.category)} : ${item.itemGroupTitle}"

        getString(R.string.delete)
        getString(R.string.cancel)
        // All three listeners share one class and this activity, told apart only by the index 0, 1
        // or 2.
        binding.container.setOnClickListener(ItemActionListener(this, 0))
        binding.headerLayout.setOnClickListener(ItemActionListener(this, 1))
        binding.imageView.setOnClickListener(ItemActionListener(this, 2))

        // Check if we are on TV or not, and if Google Play Services is available
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // The TV check comes first, so on TV the short-circuit && never queries Play Services.
        val isGooglePlayServicesAvailable =
            (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) && (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)

        // Cast is only offered when the Cast framework can be initialized
        val isCastAvailable = try {
            // getSharedInstance throws when the Cast framework cannot start; the catch turns that
            // into false, otherwise the Play Services result decides.
            CastContext.getSharedInstance(this)
            isGooglePlayServicesAvailable
        } catch (e: Exception) {
            false
        }

        // Set up Cast functionality if available
        if (isCastAvailable) {
            CastContext.getSharedInstance(this)
            CastButtonFactory.setUpMediaRouteButton(this, binding.routeButton as MediaRouteButton)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null itemUrl looks up the empty key; otherwise the URL is trimmed before lookup.
        val d = prefs().getDownloadProgress(item.itemUrl?.trim() ?: "")
        (binding.progressBar as ProgressBar).progress = d.toInt()
        // toInt truncates, so 37.8f shows progress 37 with the bar visible, while 0.4f gives
        // progress 0 and hides the bar because it is below 1.
        binding.progressBar.visibility = if (d < 1f) View.INVISIBLE else View.VISIBLE
    }
    companion object { const val ZERO = 0x0 }
}
