/*
 * Coroutine body that runs after loading the previous page of the TV channel list fails. It clears
 * the activity's loadingPrevious flag and logs the exception together with its stack trace. create
 * copies the activity and the error into a new instance for the given continuation, and invoke
 * runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.util.Log;

public final class ErrorReportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVPlayerLayout1Activity activity;
    public final Exception error;

    public ErrorReportTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
        this.error = exception;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorReportTask(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorReportTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result is a failure, so the flag changes only on a normal
        // resume.
        kotlin.ResultKt.throwOnFailure(obj);
        // PrependItemsTask and ResetStateTask also set this flag to false, so success, reset and
        // failure all leave it cleared.
        this.activity.loadingPrevious = false;
        Log.e("ErrorReportTask", "Previous page load failed: " + this.error.getMessage(), this.error);
        return Unit.INSTANCE;
    }
}
