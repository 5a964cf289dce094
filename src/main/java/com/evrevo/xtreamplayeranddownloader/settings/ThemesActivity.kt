/*
 * Shows a settings screen where the user picks one of seven app themes from a radio group. On
 * creation it checks and focuses the button matching the stored "appTheme" value, then attaches
 * the change listener. When the screen is destroyed it broadcasts a refresh intent, unless
 * refreshSuppressed has been set to true.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import app.media.util.BaseActivity
import app.binding.PlayerControlsBinding
import listener.ClickListener
import listeners.ThemeCheckedChangeListener
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsCompat

class ThemesActivity : BaseActivity() {
    
    /**
     * When true, onDestroy skips the refresh broadcast. onCreate resets it to false, so each new
     * instance starts out broadcasting.
     */
    var refreshSuppressed: Boolean = false
    lateinit var binding : PlayerControlsBinding

    /**
     * Left, right and bottom insets go on the root as padding. The top inset plus 20 extra pixels
     * goes on the inner container, and the container keeps its other padding. Returning CONSUMED
     * stops the insets from being dispatched further down the view tree.
     */
    override fun onApplyWindowInsets(v: View,insets: WindowInsetsCompat): WindowInsetsCompat {
        // 135 = system bars | display cutout; the container additionally gets the top inset
        val systemGestureInsets = insets.getInsets(135)
        (binding.root as FrameLayout).setPadding(systemGestureInsets.left, 0, systemGestureInsets.right, systemGestureInsets.bottom)
        (binding.container as LinearLayout).setPadding((binding.container as LinearLayout).paddingLeft,
            systemGestureInsets.top + 20, (binding.container as LinearLayout).paddingRight, (binding.container as LinearLayout).paddingBottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerControlsBinding.inflate(layoutInflater)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))

        setContentView(binding.root)
        binding.backButton.setOnClickListener(ClickListener(this,24))

        // A missing preference reads as 1, so the first button is checked. A stored value outside
        // 1..7 matches no branch, which leaves nothing checked or focused.
        when (getPrefs().sharedPreferences.getInt("appTheme", 1)) {
            1 -> {
                binding.themeButton1.isChecked = true
                binding.themeButton1.requestFocus()
            }
            2 -> {
                binding.themeButton2.isChecked = true
                binding.themeButton2.requestFocus()
            }
            3 -> {
                binding.themeButton3.isChecked = true
                binding.themeButton3.requestFocus()
            }
            4 -> {
                binding.themeButton4.isChecked = true
                binding.themeButton4.requestFocus()
            }
            5 -> {
                binding.themeButton5.isChecked = true
                binding.themeButton5.requestFocus()
            }
            6 -> {
                binding.themeButton6.isChecked = true
                binding.themeButton6.requestFocus()
            }
            7 -> {
                binding.themeButton7.isChecked = true
                binding.themeButton7.requestFocus()
            }
        }

        // The listener is attached only after the initial isChecked assignment above, so restoring
        // the saved selection does not trigger it.
        binding.themeGroup.setOnCheckedChangeListener(ThemeCheckedChangeListener(this,6))
        refreshSuppressed = false
    }
    /**
     * The broadcast is sent before super.onDestroy, while the activity is still a valid context.
     */
    override fun onDestroy() {
        if(!refreshSuppressed)
            sendBroadcast(Intent("com.evrevo.xtreamplayeranddownloader.refresh"))
        super.onDestroy()
    }
}
