package com.evrevo.xtreamplayeranddownloader.start

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ClickListener
import app.media.util.AppUtils
import app.media.util.BaseActivity
import app.playlist.add.ChannelListFragment
import app.ui.PlaylistItemBinding
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.evrevo.xtreamplayeranddownloader.R

/**
 * Entry screen offering four ways to add a playlist. On API 33 and up it also asks for
 * notification permission.
 */
class LoginOptionsActivity : BaseActivity() {

    lateinit var binding: PlaylistItemBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_login_options, null, false)
        // Holds the resource name of the first required view that could not be found.
        var missingId: String? = null

        // All nine views are required. Each lookup runs only if the previous one succeeded, so
        // missingId names the first miss.
        val firstButton = ViewFinder.findChild(R.id.firstButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.firstButton) ; null }
        val secondButton = if (firstButton != null) ViewFinder.findChild(R.id.secondButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.secondButton) ; null } else null
        val thirdButton = if (secondButton != null) ViewFinder.findChild(R.id.thirdButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.thirdButton) ; null } else null
        val fourthButton = if (thirdButton != null) ViewFinder.findChild(R.id.fourthButton, inflatedView) as Button? ?: run { missingId = inflatedView.resources.getResourceName(R.id.fourthButton) ; null } else null
        val headerLayout = if (fourthButton != null) ViewFinder.findChild(R.id.headerLayout, inflatedView) as LinearLayout? ?: run { missingId = inflatedView.resources.getResourceName(R.id.headerLayout) ; null } else null
        val loginLogo = if (headerLayout != null) ViewFinder.findChild(R.id.loginLogo, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.loginLogo) ; null } else null
        val backgroundView = if (loginLogo != null) ViewFinder.findChild(R.id.backgroundView, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.backgroundView) ; null } else null
        val backgroundOverlay = if (backgroundView != null) ViewFinder.findChild(R.id.backgroundOverlay, inflatedView) as ImageView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.backgroundOverlay) ; null } else null
        val optionsTitle = if (backgroundOverlay != null) ViewFinder.findChild(R.id.optionsTitle, inflatedView) as TextView? ?: run { missingId = inflatedView.resources.getResourceName(R.id.optionsTitle) ; null } else null

        if (firstButton == null || secondButton == null || thirdButton == null || fourthButton == null || headerLayout == null || loginLogo == null || backgroundView == null || backgroundOverlay == null || optionsTitle == null) {
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = PlaylistItemBinding(inflatedView as ConstraintLayout, firstButton, secondButton, thirdButton, fourthButton, loginLogo)
        AppUtils.setupWindow(this)
        setContentView(binding.root as ConstraintLayout)
        
        // Defaults to false when the extra is absent. The flag is handed to each of the first
        // three button listeners.
        val launchedFromPlaylists = intent.getBooleanExtra("launchedFromPlaylists", false)
        
        Glide.with(this)
            .load(R.drawable.ic_launcher_foreground_blackglow)
            .into(binding.logoContainer as ImageView)
        
        (binding.firstButton as Button).setOnClickListener(ChannelListFragment(this, launchedFromPlaylists, 0))
        (binding.secondButton as Button).setOnClickListener(ChannelListFragment(this, launchedFromPlaylists, 1))
        (binding.thirdButton as Button).setOnClickListener(ChannelListFragment(this, launchedFromPlaylists, 2))
        
        (binding.fourthButton as Button).setOnClickListener(ClickListener(this, 28))
        
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, no request is
        // made.
        if (Build.VERSION.SDK_INT >= 33) {
            val rationale = getString(R.string.notification_rationale)
            // The permission library's request (app/ads/MultiDelegate, out of the build) is made
            // through the platform: the rationale shows when the system asks for one.
            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                android.widget.Toast.makeText(this, rationale, android.widget.Toast.LENGTH_LONG).show()
            }
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 25)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
