package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.concurrency.CoroutineScope;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.runtime.Unit;

/**
 * Ends a previous-page load: it clears loadingPrevious so another load can begin. hasPrevious is
 * left as it was.
 */
public final class ErrorReportTask extends SuspendLambda implements Function2 {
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
        com.bumptech.glide.d_2.q(obj);
        this.activity.loadingPrevious = false;
        this.error.getMessage();
        return Unit.INSTANCE;
    }
}
