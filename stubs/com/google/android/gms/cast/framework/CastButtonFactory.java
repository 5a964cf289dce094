// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.CastButtonFactory):
// gives the (real, androidx) MediaRouteButton the Cast route selector, as the real one does; a
// test reads it with button.getRouteSelector().
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        CastContext castContext = CastContext.getSharedInstance(context);
        mediaRouteButton.setRouteSelector(castContext.getMergedSelector());
    }
}
