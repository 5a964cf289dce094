/*
 * Switches the series category screen between its empty state and its grid once loading is done,
 * as a coroutine body. It reads the activity's items list: when it is empty, linearLayout is shown
 * and the grid hidden; otherwise the grid is shown and given focus. In both cases it then posts
 * SeriesCategoryFocusTask in mode 1 to scroll the grid to the top a second later.
 */
package app.detail;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;

import app.binding.GridBinding;

import kotlin.ResultKt;
import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SeriesCategoryVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesCategoryInfoActivity $activity;

    public SeriesCategoryVisibilityCoroutine(SeriesCategoryInfoActivity seriesCategoryInfoActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = seriesCategoryInfoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesCategoryVisibilityCoroutine(this.$activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SeriesCategoryVisibilityCoroutine seriesCategoryVisibilityCoroutine = (SeriesCategoryVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        seriesCategoryVisibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SeriesCategoryInfoActivity seriesCategoryInfoActivity = this.$activity;
        if (seriesCategoryInfoActivity.items.isEmpty()) {
            seriesCategoryInfoActivity.getBinding().linearLayout.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden grid takes no layout space.
            seriesCategoryInfoActivity.getBinding().gridView.setVisibility(View.GONE);
        } else {
            seriesCategoryInfoActivity.getBinding().linearLayout.setVisibility(View.GONE);
            seriesCategoryInfoActivity.getBinding().gridView.setVisibility(View.VISIBLE);
            // Focus is only requested in this branch, where the grid has just been made visible.
            seriesCategoryInfoActivity.getBinding().gridView.requestFocus();
        }
        GridBinding binding = seriesCategoryInfoActivity.getBinding();
        SeriesCategoryFocusTask seriesCategoryFocusTask = new SeriesCategoryFocusTask(seriesCategoryInfoActivity, 1);
        // The delay is 1000 ms, and the task is posted even when the grid is hidden, where the
        // scroll has no visible effect.
        binding.gridView.postDelayed(seriesCategoryFocusTask, 1000L);
        return Unit.INSTANCE;
    }
}
