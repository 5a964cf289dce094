/*
 * Gives the themes screen readable names for views of PlayerControlsBinding by casting its generic
 * fields to the widget types that this layout variant holds.
 */
package com.evrevo.xtreamplayeranddownloader.settings

import app.binding.PlayerControlsBinding

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

// The themes screen's names for the views PlayerControlsBinding keeps in variant 2
// (PlayerControlsBinding.inflate(LayoutInflater)).
val PlayerControlsBinding.backButton: ImageView get() = imageView
/**
 * Each cast throws ClassCastException if the binding came from a layout where that view has
 * another type.
 */
val PlayerControlsBinding.themeButton1: RadioButton get() = headerLayout as RadioButton
val PlayerControlsBinding.themeButton2: RadioButton get() = iconView as RadioButton
val PlayerControlsBinding.themeButton3: RadioButton get() = routeButton as RadioButton
val PlayerControlsBinding.themeButton4: RadioButton get() = progressBar as RadioButton
val PlayerControlsBinding.themeButton5: RadioButton get() = footerText as RadioButton
val PlayerControlsBinding.themeButton6: RadioButton get() = secondaryImage as RadioButton
val PlayerControlsBinding.themeButton7: RadioButton get() = titleText as RadioButton
val PlayerControlsBinding.themeGroup: RadioGroup get() = subtitleText as RadioGroup
