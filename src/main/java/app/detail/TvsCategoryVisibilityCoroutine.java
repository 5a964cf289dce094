package app.detail;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import coroutines.CoroutineScope;

import app.binding.PlayerControlsBinding;

import com.bumptech.glide.d_2;
import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity;

import continuations.Continuation2;
import core.Unit;
import functions.TwoArgFunction;
import lambdas.SuspendLambda;

/**
 * Updates the empty-state view after loading, then refocuses and scrolls the list.
 */
public final class TvsCategoryVisibilityCoroutine extends SuspendLambda implements TwoArgFunction {
    public final TvsCategoryInfoActivity $activity;

    public TvsCategoryVisibilityCoroutine(TvsCategoryInfoActivity tvsCategoryInfoActivity, Continuation2 continuation) {
        super(2, continuation);
        this.$activity = tvsCategoryInfoActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new TvsCategoryVisibilityCoroutine(this.$activity, continuation);
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        TvsCategoryVisibilityCoroutine tvsCategoryVisibilityCoroutine = (TvsCategoryVisibilityCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        tvsCategoryVisibilityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        d_2.q(obj);
        TvsCategoryInfoActivity tvsCategoryInfoActivity = this.$activity;
        ((LinearLayout) tvsCategoryInfoActivity.getBinding().container).setVisibility(tvsCategoryInfoActivity.items.isEmpty() ? 0 : 8);
        ((RecyclerView) tvsCategoryInfoActivity.getBinding().footerText).requestFocus();
        PlayerControlsBinding binding = tvsCategoryInfoActivity.getBinding();
        TvsCategoryFocusTask tvsCategoryFocusTask = new TvsCategoryFocusTask(tvsCategoryInfoActivity, 1);
        ((RecyclerView) binding.footerText).postDelayed(tvsCategoryFocusTask, 1000L);
        return Unit.INSTANCE;
    }
}
