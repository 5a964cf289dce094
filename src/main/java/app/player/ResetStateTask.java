/*
 * Coroutine body that marks the TV player activity as having no earlier page and as not loading
 * one. create copies the activity into a new instance for the given continuation, and invoke runs
 * that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ResetStateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVPlayerLayout1Activity activity;

    public ResetStateTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before the flags are touched, so they change only on a normal
        // resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.hasPrevious = false;
        this.activity.loadingPrevious = false;
        return Unit.INSTANCE;
    }
}
