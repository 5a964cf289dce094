/*
 * Coroutine body that stops VLC playback on the TV player activity and then rebuilds the activity
 * while keeping the chosen category. create copies the captured activity into a new instance bound
 * to the given continuation, and invoke runs that copy with Unit. Views are detached only when the
 * player reports them attached. The player is then paused, the overlay is shown with no click
 * handler, the seeking flag is cleared, and the activity is recreated.
 */
package app.player;

import android.view.View;
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

import app.concurrency.CoroutineScope;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.runtime.Unit;

public final class DetachVlcTask extends SuspendLambda implements Function2 {
    public final TVPlayerLayout1Activity activity;

    public DetachVlcTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetachVlcTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetachVlcTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TVPlayerLayout1Activity tVPlayerLayout1Activity;
        IVLCVout vLCVout;
        com.bumptech.glide.d_2.q(obj);
        // The outer try ends the task quietly if any UI step or the recreate throws. The result is
        // Unit either way.
        try {
            int state = TVPlayerLayout1Activity.stateCode;
            tVPlayerLayout1Activity = this.activity;
            tVPlayerLayout1Activity.getClass();
            // The inner try stops a failure to detach or pause from skipping the overlay and
            // recreate steps below it.
            try {
                MediaPlayer mediaPlayer = tVPlayerLayout1Activity.mediaPlayer;
                if (!(mediaPlayer == null || (vLCVout = mediaPlayer.getVLCVout()) == null || !vLCVout.areViewsAttached())) {
                    MediaPlayer mediaPlayer2 = tVPlayerLayout1Activity.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.detachViews();
                    }
                }
                MediaPlayer mediaPlayer3 = tVPlayerLayout1Activity.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.pause();
                }
            } catch (Throwable e) {
            }
            tVPlayerLayout1Activity.getBinding().overlayView.setVisibility(View.VISIBLE);
            tVPlayerLayout1Activity.getBinding().overlayView.setOnClickListener(null);
            tVPlayerLayout1Activity.userSeeking = false;
            // recreate() restarts the activity with this same intent, so the category position
            // carries into the new instance.
            tVPlayerLayout1Activity.getIntent().putExtra("selected_category_position", tVPlayerLayout1Activity.categoryIndex);
            tVPlayerLayout1Activity.recreate();
        } catch (Throwable e) {
        }
        return Unit.INSTANCE;
    }
}
