package app.detail;

import android.graphics.Bitmap;

import request.RequestListener;
import target.Target;
import coroutines.AppDispatchers;
import coroutines.CoroutineBuilders;
import load.DataSource;
import engine.GlideException;

import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity;

/**
 * Glide listener for the fullscreen image. It takes over both outcomes from the target.
 */
public final class FullscreenImageLoadListener implements RequestListener {
    public final FullscreenImageActivity $activity;

    public FullscreenImageLoadListener(FullscreenImageActivity fullscreenImageActivity) {
        this.$activity = fullscreenImageActivity;
    }

    @Override // request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z8) {
        // Returning true tells Glide the failure is handled, so the target shows no error
        // drawable.
        return true;
    }

    @Override // request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z8) {
        Bitmap bitmap = (Bitmap) obj;
        // The bitmap goes to a coroutine on the main dispatcher. Returning true stops Glide from
        // setting it on the target itself.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(AppDispatchers.main), null, new FullscreenBitmapReadyCoroutine(this.$activity, bitmap, null), 3);
        return true;
    }
}
