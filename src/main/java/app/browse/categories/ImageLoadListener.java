/*
 * Image load callback. It hands a loaded bitmap, together with the host activity, the pending
 * object and the target ImageView, to a new BlurBackgroundJob passed to H5.x_2.k.
 */
package app.browse.categories;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.media.util.BaseActivity;

public final class ImageLoadListener implements C2.f_2 {
    public final BaseActivity host;
    public final W5.g_2 pending;
    public final ImageView imageView;

    public ImageLoadListener(BaseActivity baseActivity, W5.g_2 pending, ImageView imageView) {
        this.host = baseActivity;
        this.pending = pending;
        this.imageView = imageView;
    }

    /**
     * Failures are ignored: nothing is scheduled and true is returned.
     */
    @Override
    public final boolean onLoadFailed(m2.s_2 exception, Object model, D2.d_2 target, boolean isFirstResource) {
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, D2.d_2 target, k2.a_2 dataSource, boolean isFirstResource) {
        // The cast requires the load to yield a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        H5.x_2.k(H5.x_2.a(H5.F_2.b), null, new app.browse.categories.BlurBackgroundJob(host, bitmap, pending, this.imageView, null), 3);
        return true;
    }
}
