package app.detail;

import coroutines.CoroutineScope;
import coroutines.Job;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity;

import java.util.ArrayList;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * One-shot coroutine that gives a loaded list to the adapter. It has no suspension point, so it
 * completes in one invokeSuspend pass.
 */
public final class MovieCategoryLoadCoroutine extends SuspendLambda implements TwoArgFunction {
    public final MovieCategoryInfoActivity $activity;
    public final ArrayList $list;

    public MovieCategoryLoadCoroutine(MovieCategoryInfoActivity movieCategoryInfoActivity, ArrayList arrayList, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = movieCategoryInfoActivity;
        this.$list = arrayList;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new MovieCategoryLoadCoroutine(this.$activity, this.$list, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a new instance bound to the given continuation and runs it right away.
        MovieCategoryLoadCoroutine movieCategoryLoadCoroutine = (MovieCategoryLoadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        movieCategoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        MovieCategoryInfoActivity movieCategoryInfoActivity = this.$activity;
        Job job = movieCategoryInfoActivity.job;
        // Skips the update when the job is null, cancelled or done. A late result from stopped
        // work then cannot replace the grid contents.
        if (job != null && job.isActive()) {
            movieCategoryInfoActivity.adapter.setItems(this.$list, true);
        }
        return Unit.INSTANCE;
    }
}
