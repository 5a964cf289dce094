package app.detail;

import coroutines.CoroutineScope;
import coroutines.Job;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity;

import java.util.ArrayList;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * One-shot coroutine that hands a loaded list to the adapter. It has no suspension point, so it
 * finishes in a single invokeSuspend pass.
 */
public final class TvsCategoryLoadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final TvsCategoryInfoActivity $activity;
    public final ArrayList $list;

    public TvsCategoryLoadCoroutine(TvsCategoryInfoActivity activity, ArrayList arrayList, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = activity;
        this.$list = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new TvsCategoryLoadCoroutine(this.$activity, this.$list, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given continuation and runs it at once.
        TvsCategoryLoadCoroutine tvsCategoryLoadCoroutine = (TvsCategoryLoadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        tvsCategoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        TvsCategoryInfoActivity tvsCategoryInfoActivity = this.$activity;
        Job job = tvsCategoryInfoActivity.job;
        // Drops the list when the activity's job is missing, cancelled or finished. This keeps a
        // stale load from overwriting the adapter after the work has stopped.
        if (job != null && job.isActive()) {
            tvsCategoryInfoActivity.adapter.setItems(this.$list, true);
        }
        return Unit.INSTANCE;
    }
}
