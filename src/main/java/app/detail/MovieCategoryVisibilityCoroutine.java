package app.detail;

import coroutines.CoroutineScope;

import app.binding.GridBinding;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * Switches between the empty placeholder and the grid after loading, then schedules a scroll to
 * the top.
 */
public final class MovieCategoryVisibilityCoroutine extends SuspendLambda implements TwoArgFunction {
    public final MovieCategoryInfoActivity $activity;

    public MovieCategoryVisibilityCoroutine(MovieCategoryInfoActivity movieCategoryInfoActivity, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = movieCategoryInfoActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new MovieCategoryVisibilityCoroutine(this.$activity, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        MovieCategoryVisibilityCoroutine movieCategoryVisibilityCoroutine = (MovieCategoryVisibilityCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        movieCategoryVisibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        MovieCategoryInfoActivity movieCategoryInfoActivity = this.$activity;
        // 0 is View.VISIBLE and 8 is View.GONE, and exactly one of the two views is shown.
        if (movieCategoryInfoActivity.items.isEmpty()) {
            movieCategoryInfoActivity.getBinding().linearLayout.setVisibility(0);
            movieCategoryInfoActivity.getBinding().gridView.setVisibility(8);
        } else {
            movieCategoryInfoActivity.getBinding().linearLayout.setVisibility(8);
            movieCategoryInfoActivity.getBinding().gridView.setVisibility(0);
            // Focus moves to the grid only when there are items to focus.
            movieCategoryInfoActivity.getBinding().gridView.requestFocus();
        }
        GridBinding binding = movieCategoryInfoActivity.getBinding();
        MovieCategoryFocusTask movieCategoryFocusTask = new MovieCategoryFocusTask(movieCategoryInfoActivity, 1);
        // After 1000 ms, mode 1 scrolls the grid to position 0, whether or not it is empty.
        binding.gridView.postDelayed(movieCategoryFocusTask, 1000L);
        return Unit.INSTANCE;
    }
}
