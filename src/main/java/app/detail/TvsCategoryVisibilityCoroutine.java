/*
 * Updates the TV category screen once loading is done, as a coroutine body. It shows or hides the
 * container depending on whether the activity's items list is empty, gives the list focus, and
 * posts TvsCategoryFocusTask in mode 1 to scroll the list to the top a second later.
 */
package app.detail;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;

import app.binding.PlayerControlsBinding;

import kotlin.ResultKt;
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TvsCategoryVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvsCategoryInfoActivity $activity;

    public TvsCategoryVisibilityCoroutine(TvsCategoryInfoActivity tvsCategoryInfoActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = tvsCategoryInfoActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TvsCategoryVisibilityCoroutine(this.$activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        TvsCategoryVisibilityCoroutine tvsCategoryVisibilityCoroutine = (TvsCategoryVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tvsCategoryVisibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The container's visibility is set to 0 when items is empty and to 8 otherwise. Unlike
        // the movie and series screens, the list's own visibility is never changed, and it
        // requests focus in both cases.
        TvsCategoryInfoActivity tvsCategoryInfoActivity = this.$activity;
        ((LinearLayout) tvsCategoryInfoActivity.getBinding().container).setVisibility(tvsCategoryInfoActivity.items.isEmpty() ? 0 : 8);
        ((RecyclerView) tvsCategoryInfoActivity.getBinding().footerText).requestFocus();
        // The scroll task is posted on the same list with a 1000 ms delay.
        PlayerControlsBinding binding = tvsCategoryInfoActivity.getBinding();
        TvsCategoryFocusTask tvsCategoryFocusTask = new TvsCategoryFocusTask(tvsCategoryInfoActivity, 1);
        ((RecyclerView) binding.footerText).postDelayed(tvsCategoryFocusTask, 1000L);
        return Unit.INSTANCE;
    }
}
