/*
 * Maps the generated fields of the subtitle settings binding to other names, as read-only
 * extension properties that return the same view on every call, plus one function that forwards
 * preferences. Nothing is created or cached here, so these can be read only after the binding is
 * inflated.
 */
package com.evrevo.xtreamplayeranddownloader

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrevo.xtreamplayeranddownloader.databinding.ActivitySubtitlesSettingsBinding

// SubtitlesSettingsActivity's names for the views of its data binding (activity_subtitles_settings).
val ActivitySubtitlesSettingsBinding.subtitleText: TextView get() = subtitleTextPreview
val ActivitySubtitlesSettingsBinding.subtitleColorList: RecyclerView get() = rvTextColor
val ActivitySubtitlesSettingsBinding.backgroundColorList: RecyclerView get() = rvBackgroundColor
/**
 * The decoration colour list is the layout's shadow colour RecyclerView.
 */
val ActivitySubtitlesSettingsBinding.decorationColorList: RecyclerView get() = rvShadowColor
val ActivitySubtitlesSettingsBinding.backgroundSwitch: SwitchCompat get() = switchBackgroundColor
val ActivitySubtitlesSettingsBinding.shadowSwitch: SwitchCompat get() = switchShadowColor
val ActivitySubtitlesSettingsBinding.boldSwitch: SwitchCompat get() = switchBold
val ActivitySubtitlesSettingsBinding.actionButton: ImageView get() = btnBack
val ActivitySubtitlesSettingsBinding.container: View get() = root
/**
 * The top bar is the back button's direct parent, so the cast needs that parent to exist and to be
 * a View.
 */
val ActivitySubtitlesSettingsBinding.topBar: View get() = btnBack.parent as View

/**
 * Passes the preferences to setPrefsX unchanged.
 */
fun ActivitySubtitlesSettingsBinding.setPrefs(prefs: PrefsX) = setPrefsX(prefs)
