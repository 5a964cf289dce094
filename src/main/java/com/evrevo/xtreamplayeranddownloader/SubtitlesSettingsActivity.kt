/*
 * Shows a sample subtitle and lets the user tune its style, all backed by this activity's own
 * PreferenceStore. onCreate inflates the binding, sets edge-to-edge drawing and an insets
 * listener, and attaches switch and seek-bar listeners. Each listener gets this activity and an
 * integer code. applySubtitleStyle then reads size, colors, opacity, background, shadow and bold
 * from preferences and paints subtitleText and bgLayout. It also fills three color lists from the
 * same color options.
 */
package com.evrevo.xtreamplayeranddownloader

import ui.ChannelListFragment
import listeners.ViewClickListener
import core.ColorOption
import core.SubtitleColorCallback
import core.SubtitleSwitchListener
import core.SubtitleSeekBarListener
import core.SubtitleColorItemBinder
import core.BackgroundColorItemBinder
import core.DecorationColorItemBinder
import core.LiveTvAdapter
import app.media.util.PreferenceStore
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySubtitlesSettingsBinding as DownloadSubtitleTask
import app.adapters.SettingTabAdapter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

class SubtitlesSettingsActivity : AppCompatActivity() {
    /**
     * All three lateinit fields are set in onCreate, and applySubtitleStyle reads them, so it must
     * not run before that.
     */
    lateinit var binding: DownloadSubtitleTask
    lateinit var subtitleTextView: TextView
    lateinit var prefsX: PreferenceStore

    /**
     * Each call re-reads every preference and builds three new adapters. Missing keys fall back to
     * size 20, text opacity 100 and background opacity 50.
     */
    fun applySubtitleStyle() {
        subtitleTextView.text = "Sample Subtitle Text"

        val fontSize = prefsX.sharedPrefs.getInt("freetypeFontSizes", 20).toFloat()
        // The stored integer is applied in sp, and bgLayout gets the same size so it matches the
        // text.
        subtitleTextView.textSize = fontSize
        binding.bgLayout.textSize = fontSize

        val textColor = prefsX.textColor()
        // Color.parseColor throws IllegalArgumentException for a malformed stored color string.
        subtitleTextView.setTextColor(Color.parseColor(textColor))

        // Percentages become alpha values, for example 50 becomes 0.5.
        val textOpacity = prefsX.sharedPrefs.getInt("freetypeOpacity", 100) / 100f
        val bgOpacity = prefsX.sharedPrefs.getInt("freetypeBackgroundOpacity", 50) / 100f

        subtitleTextView.alpha = textOpacity
        binding.bgLayout.alpha = bgOpacity

        val bgColor = prefsX.backgroundColor()
        // bgLayout has the same text and background color, so it shows as a solid block of that
        // color.
        binding.bgLayout.setTextColor(Color.parseColor(bgColor))
        binding.bgLayout.setBackgroundColor(Color.parseColor(bgColor))

        // The background is GONE unless enableBackground is true, and false is the default.
        binding.bgLayout.visibility =
            if (prefsX.sharedPrefs.getBoolean("enableBackground", false)) View.VISIBLE else View.GONE

        if (prefsX.sharedPrefs.getBoolean("enableShadow", false)) {
            val shadowDistance = prefsX.sharedPrefs.getFloat("freetypeShadowDistance", 0.05f)
            val shadowColor =
                prefsX.sharedPrefs.getString(
                    "freetypeShadowColor",
                    "#FFFFFF"
                ) // Default to white
            // The stored distance becomes the shadow radius. Both offsets are zero, so the shadow
            // spreads evenly around the glyphs.
            subtitleTextView.setShadowLayer(
                shadowDistance,
                0f,
                0f,
                Color.parseColor(shadowColor ?: "#FFFFFF")
            ) // X, Y
        }

        // Passing null as the typeface keeps the default family and changes only the style.
        if (prefsX.sharedPrefs.getBoolean("subtitlesBold", false)) {
            subtitleTextView.setTypeface(null, Typeface.BOLD)
            binding.bgLayout.setTypeface(null, Typeface.BOLD)
        } else {
            subtitleTextView.setTypeface(null, Typeface.NORMAL)
            binding.bgLayout.setTypeface(null, Typeface.NORMAL)
        }

        // The three adapters show the same LiveTvAdapter.colorOptions list. They differ in binder
        // and in the code 0, 1 or 2 passed to SubtitleColorCallback.
        val subtitlesAdapter = SettingTabAdapter(
            ColorOption::class.java,
            SubtitleColorItemBinder.INSTANCE
        )
        subtitlesAdapter.bindCallback = SubtitleColorCallback(this, 0)
        subtitlesAdapter.setItems(LiveTvAdapter.colorOptions)
        binding.subtitleColorList.adapter = subtitlesAdapter

        val backgroundAdapter = SettingTabAdapter(
            ColorOption::class.java,
            BackgroundColorItemBinder.INSTANCE
        )
        backgroundAdapter.bindCallback = SubtitleColorCallback(this, 1)
        backgroundAdapter.setItems(LiveTvAdapter.colorOptions)
        binding.backgroundColorList.adapter = backgroundAdapter

        val decorationAdapter = SettingTabAdapter(
            ColorOption::class.java,
            DecorationColorItemBinder.INSTANCE
        )
        decorationAdapter.bindCallback = SubtitleColorCallback(this, 2)
        decorationAdapter.setItems(LiveTvAdapter.colorOptions)
        binding.decorationColorList.adapter = decorationAdapter
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefsX = PreferenceStore(this)

        // The binding must be inflated before setContentView uses binding.root.
        binding = DownloadSubtitleTask.inflate(layoutInflater)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        setContentView(binding.root)

        val listener = ChannelListFragment(this, 4)
        // Window insets for the root are given to ChannelListFragment built with code 4.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, listener)

        subtitleTextView = binding.subtitleText
        // Hands the store to the layout's data-binding variable.
        binding.setPrefs(prefsX)

        // Listeners
        binding.backgroundSwitch.setOnCheckedChangeListener(
            SubtitleSwitchListener(
                this, 0
            )
        )
        binding.shadowSwitch.setOnCheckedChangeListener(
            SubtitleSwitchListener(
                this, 1
            )
        )
        binding.fontSizeSeekBar.setOnSeekBarChangeListener(SubtitleSeekBarListener(this, 0))
        binding.opacitySeekBar.setOnSeekBarChangeListener(SubtitleSeekBarListener(this, 1))
        binding.backgroundOpacitySeekBar.setOnSeekBarChangeListener(SubtitleSeekBarListener(this, 2))
        // A switch keeps only the last listener set on it, so backgroundSwitch ends with code 2
        // and shadowSwitch with code 3.
        binding.backgroundSwitch.setOnCheckedChangeListener(
            SubtitleSwitchListener(
                this, 2
            )
        )
        binding.shadowSwitch.setOnCheckedChangeListener(
            SubtitleSwitchListener(
                this, 3
            )
        )
        binding.boldSwitch.setOnCheckedChangeListener(
            SubtitleSwitchListener(
                this, 4
            )
        )

        // Listeners are attached before the first style pass.
        applySubtitleStyle()

        binding.actionButton.setOnClickListener(ViewClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
