/*
 * Coroutine body that selects a channel by index in the TV player's adapter and reports that
 * choice through the adapter's onChannelSelected callback. create copies the activity and the
 * index into a new instance, and invoke runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.adapters.LiveChannelAdapter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;

public final class SelectItemTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVPlayerLayout1Activity activity;
    public final Integer index;

    public SelectItemTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Integer num, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
        this.index = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectItemTask(this.activity, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectItemTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LiveChannelAdapter liveChannelAdapter = this.activity.pagingAdapter;
        Integer num = this.index;
        // index must not be null, because it is unboxed here without a check.
        int intValue = num.intValue();
        ArrayList items = liveChannelAdapter.items;
        // Only indexes from 0 to size-1 pass. For example, with 5 items both 5 and -1 are skipped
        // and nothing is selected or reported.
        if (intValue < items.size() && num.intValue() > -1) {
            liveChannelAdapter.setSelectedPosition(num.intValue());
            liveChannelAdapter.onChannelSelected.invoke(items, num, liveChannelAdapter.parentCategoryId);
        }
        return Unit.INSTANCE;
    }
}
