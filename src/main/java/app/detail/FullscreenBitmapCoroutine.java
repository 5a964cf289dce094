/*
 * Puts a decoded bitmap into the fullscreen image screen's view as a coroutine body.
 * FullscreenImageLoadListener launches it on the main dispatcher once a load succeeds. create
 * copies the captured activity and bitmap into a fresh instance bound to the new continuation, and
 * invoke runs that instance's body at once.
 */
package app.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FullscreenBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullscreenImageActivity $activity;
    public final Bitmap $bitmap;

    public FullscreenBitmapCoroutine(FullscreenImageActivity fullscreenImageActivity, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$activity = fullscreenImageActivity;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FullscreenBitmapCoroutine(this.$activity, this.$bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, so the cast only checks its type.
        FullscreenBitmapCoroutine fullscreenBitmapCoroutine = (FullscreenBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fullscreenBitmapCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; otherwise the body runs to the end
        // without suspending.
        ResultKt.throwOnFailure(obj);
        // Any error from the binding lookup or from setImageBitmap is swallowed here, so a failed
        // update leaves the view as it was and nothing reaches the coroutine's scope.
        try {
            ((ImageView) this.$activity.getBinding().textView).setImageBitmap(this.$bitmap);
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }
}
