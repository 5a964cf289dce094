/*
 * Coroutine body that applies the video layout to the TV player once two numeric values are both
 * known and non-zero. create copies both values and the activity into a new instance, and invoke
 * runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class UpdateVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer firstValue;
    public final TVPlayerLayout1Activity activity;
    public final Integer secondValue;

    public UpdateVideoTask(Integer num, Integer num2, TVPlayerLayout1Activity tVPlayerLayout1Activity, Continuation continuation) {
        super(2, continuation);
        this.firstValue = num;
        this.secondValue = num2;
        this.activity = tVPlayerLayout1Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateVideoTask(this.firstValue, this.secondValue, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateVideoTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Integer num = this.firstValue;
        // Both values must be non-null and non-zero. For example, 1920 and 0, or null and 1080,
        // skip the update and leave isSeeking untouched.
        if (!(num == null || num.intValue() == 0)) {
            Integer num2 = this.secondValue;
            if (!((num2 == null || num2.intValue() == 0) ? true : false)) {
                TVPlayerLayout1Activity tVPlayerLayout1Activity = this.activity;
                // VideoDisplay.apply gets the activity's media player and the panel's video
                // layout, and isSeeking is then set to true.
                VideoDisplay.apply(tVPlayerLayout1Activity.mediaPlayer, tVPlayerLayout1Activity.getBinding().videoPanel.videoLayout);
                this.activity.isSeeking = true;
            }
        }
        return Unit.INSTANCE;
    }
}
