/*
 * Switches the movie category screen between its empty state and its grid once loading is done, as
 * a coroutine body. It reads the activity's items list: when it is empty, linearLayout is shown
 * and the grid hidden; otherwise the grid is shown and given focus. In both cases it then posts
 * MovieCategoryFocusTask in mode 1 to scroll the grid to the top a second later.
 */
package app.detail;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;

import app.binding.GridBinding;

import kotlin.ResultKt;
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MovieCategoryVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieCategoryInfoActivity $activity;

    public MovieCategoryVisibilityCoroutine(MovieCategoryInfoActivity movieCategoryInfoActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = movieCategoryInfoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MovieCategoryVisibilityCoroutine(this.$activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MovieCategoryVisibilityCoroutine movieCategoryVisibilityCoroutine = (MovieCategoryVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        movieCategoryVisibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieCategoryInfoActivity movieCategoryInfoActivity = this.$activity;
        if (movieCategoryInfoActivity.items.isEmpty()) {
            movieCategoryInfoActivity.getBinding().linearLayout.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden grid takes no layout space.
            movieCategoryInfoActivity.getBinding().gridView.setVisibility(View.GONE);
        } else {
            movieCategoryInfoActivity.getBinding().linearLayout.setVisibility(View.GONE);
            movieCategoryInfoActivity.getBinding().gridView.setVisibility(View.VISIBLE);
            // Focus is only requested in this branch, where the grid has just been made visible.
            movieCategoryInfoActivity.getBinding().gridView.requestFocus();
        }
        GridBinding binding = movieCategoryInfoActivity.getBinding();
        MovieCategoryFocusTask movieCategoryFocusTask = new MovieCategoryFocusTask(movieCategoryInfoActivity, 1);
        // The delay is 1000 ms, and the task is posted even when the grid is hidden, where the
        // scroll has no visible effect.
        binding.gridView.postDelayed(movieCategoryFocusTask, 1000L);
        return Unit.INSTANCE;
    }
}
