/*
 * Receives the outcome of a Glide bitmap request for the fullscreen image screen. On success it
 * launches FullscreenBitmapCoroutine on the main dispatcher, so the bitmap is set on the view from
 * the UI thread; on failure it does nothing.
 */
package app.detail;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity;

public final class FullscreenImageLoadListener implements RequestListener<Bitmap> {
    public final FullscreenImageActivity $activity;

    public FullscreenImageLoadListener(FullscreenImageActivity fullscreenImageActivity) {
        this.$activity = fullscreenImageActivity;
    }

    @Override // request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z8) {
        // Returning true tells Glide the failure is handled, so the target's own error handling is
        // skipped.
        return true;
    }

    @Override // request.RequestListener
    public final boolean onResourceReady(Bitmap obj, Object obj2, Target<Bitmap> target, DataSource dataSource, boolean z8) {
        Bitmap bitmap = obj;
        // A new scope on Dispatchers.Main is built for each result, so the launched job belongs to
        // no lifecycle. The null continuation makes this instance a template that launch copies
        // through create.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FullscreenBitmapCoroutine(this.$activity, bitmap, null));
        // true stops Glide from also delivering the bitmap to the target, so the coroutine is the
        // only place the image is set.
        return true;
    }
}
