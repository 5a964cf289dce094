package app.detail;

import coroutines.CoroutineScope;
import coroutines.Job;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity;

import java.util.ArrayList;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * One-shot coroutine that passes a loaded list to the adapter. There is no suspension point, so
 * one invokeSuspend pass finishes it.
 */
public final class SeriesCategoryLoadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final SeriesCategoryInfoActivity $activity;
    public final ArrayList $list;

    public SeriesCategoryLoadCoroutine(SeriesCategoryInfoActivity seriesCategoryInfoActivity, ArrayList arrayList, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = seriesCategoryInfoActivity;
        this.$list = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SeriesCategoryLoadCoroutine(this.$activity, this.$list, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a new instance for the supplied continuation and runs it immediately.
        SeriesCategoryLoadCoroutine seriesCategoryLoadCoroutine = (SeriesCategoryLoadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        seriesCategoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        SeriesCategoryInfoActivity seriesCategoryInfoActivity = this.$activity;
        Job job = seriesCategoryInfoActivity.job;
        // Ignores the list unless the activity's job exists and is still active. A stale result
        // cannot overwrite what the grid shows.
        if (job != null && job.isActive()) {
            seriesCategoryInfoActivity.adapter.setItems(this.$list, true);
        }
        return Unit.INSTANCE;
    }
}
