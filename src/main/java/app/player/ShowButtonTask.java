/*
 * Coroutine body that makes the TV player's overlay view visible and clickable. create copies the
 * activity into a new instance for the given continuation, and invoke runs that copy with Unit.
 */
package app.player;

import android.view.View;
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.clicks.OverlayClickListener;
import app.concurrency.CoroutineScope;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.runtime.Unit;

public final class ShowButtonTask extends SuspendLambda implements Function2 {
    public final TVPlayerLayout1Activity activity;

    public ShowButtonTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowButtonTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowButtonTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        this.activity.getBinding().overlayView.setVisibility(View.VISIBLE);
        // Installs a click handler, unlike DetachVlcTask, which shows the same overlay with a null
        // listener.
        this.activity.getBinding().overlayView.setOnClickListener(new OverlayClickListener(1));
        return Unit.INSTANCE;
    }
}
