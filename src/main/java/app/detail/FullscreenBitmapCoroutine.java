package app.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import coroutines.CoroutineScope;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * Puts a loaded bitmap into the title image view. It runs in a single pass with no suspension.
 */
public final class FullscreenBitmapCoroutine extends SuspendLambda implements TwoArgFunction {
    public final FullscreenImageActivity $activity;
    public final Bitmap $bitmap;

    public FullscreenBitmapCoroutine(FullscreenImageActivity fullscreenImageActivity, Bitmap bitmap, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = fullscreenImageActivity;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FullscreenBitmapCoroutine(this.$activity, this.$bitmap, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        FullscreenBitmapCoroutine fullscreenBitmapCoroutine = (FullscreenBitmapCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        fullscreenBitmapCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        // Any throwable from the binding or setImageBitmap is dropped. The view keeps its previous
        // image and the coroutine still returns Unit.
        try {
            ((ImageView) this.$activity.getBinding().titleText).setImageBitmap(this.$bitmap);
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }
}
