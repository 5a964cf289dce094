/*
 * Coroutine body that shows or hides the status icon in the TV player's video panel based on a
 * numeric value. create copies the value and the activity into a new instance, and invoke runs
 * that copy with Unit.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SetIconTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVPlayerLayout1Activity activity;
    public final Integer value;

    public SetIconTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Integer num, Continuation continuation) {
        super(2, continuation);
        this.value = num;
        this.activity = tVPlayerLayout1Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetIconTask(this.activity, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetIconTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Integer num = this.value;
        TVPlayerLayout1Activity tVPlayerLayout1Activity = this.activity;
        // A null value, or any value up to 100, hides the icon and stops there. For example, 100
        // hides it and 101 shows it.
        if (num == null || num.intValue() <= 100) {
            tVPlayerLayout1Activity.getBinding().videoPanel.statusIcon.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        // VideoDisplay.iconFor picks the drawable for the value.
        int iconRes = VideoDisplay.iconFor(num);
        ((ImageView) tVPlayerLayout1Activity.getBinding().videoPanel.statusIcon).setImageResource(iconRes);
        tVPlayerLayout1Activity.getBinding().videoPanel.statusIcon.setVisibility(View.VISIBLE);
        // isLandscape is set to true for any icon except this one resource, and this task never
        // sets it back to false.
        if (iconRes != 2131231207) {
            tVPlayerLayout1Activity.isLandscape = true;
        }
        return Unit.INSTANCE;
    }
}
