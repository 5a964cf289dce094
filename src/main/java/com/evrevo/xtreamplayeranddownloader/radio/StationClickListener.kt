package com.evrevo.xtreamplayeranddownloader.radio

import android.view.View
import app.media.util.AppUtils

/**
 * ItemClickListener2's station branch (type 1: a tapped station of StationsActivity plays in
 * RadioPlayerActivity), joined here: that file's other branch is media3-ui's speed menu
 * (v1.h_2), so it stays out of the build.
 */
class StationClickListener(val position: Int, val type: Int, val source: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        source as StationsActivity
        val list = source.K
        // When source.K is null, the click does nothing.
        if (list != null) {
            StationsActivity.O = list
            StationsActivity.P = position
            AppUtils.launchActivity(source, RadioPlayerActivity::class.java, "launchingWithIntentToPlay" to true)
        }
    }
}
