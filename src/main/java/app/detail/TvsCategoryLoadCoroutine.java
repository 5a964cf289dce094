/*
 * Hands a loaded list of entries to the TV category screen's adapter as a coroutine body. It
 * carries the activity and the list; create rebuilds it for a new continuation, and invoke runs
 * the body at once. The adapter is only updated while the activity's job is still running.
 */
package app.detail;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.ResultKt;
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TvsCategoryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvsCategoryInfoActivity $activity;
    /**
     * Raw ArrayList, passed to setItems as it is.
     */
    public final ArrayList $list;

    public TvsCategoryLoadCoroutine(TvsCategoryInfoActivity activity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TvsCategoryLoadCoroutine(this.$activity, this.$list, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        TvsCategoryLoadCoroutine tvsCategoryLoadCoroutine = (TvsCategoryLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tvsCategoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TvsCategoryInfoActivity tvsCategoryInfoActivity = this.$activity;
        Job job = tvsCategoryInfoActivity.job;
        // If the job is null or no longer active, the list is dropped, so a result arriving after
        // the job ended never reaches the adapter.
        if (job != null && job.isActive()) {
            tvsCategoryInfoActivity.adapter.setItems(this.$list, true);
        }
        return Unit.INSTANCE;
    }
}
