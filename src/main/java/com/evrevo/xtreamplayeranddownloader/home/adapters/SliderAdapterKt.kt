/*
 * Shared animation choices for Ken Burns slide transitions. The JvmName keeps the Java class name
 * SliderAdapterKt, and SliderBackdropAdapter picks one entry at random from each array on every
 * bind.
 */
@file:JvmName("SliderAdapterKt")

package com.evrevo.xtreamplayeranddownloader.home.adapters

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator

val INTERPOLATORS = arrayOf<Interpolator>(
    BounceInterpolator(),
    AccelerateDecelerateInterpolator(),
    AnticipateInterpolator(),
    AnticipateOvershootInterpolator(),
    OvershootInterpolator()
)

val durations = arrayOf(
    6500L,
    7000L,
    9000L,
)
