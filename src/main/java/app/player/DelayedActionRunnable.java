/*
 * Runs one of sixteen deferred actions, chosen by mode, against a target passed in as a plain
 * Object. Each branch casts the target to the type its mode expects, so pairing a mode with the
 * wrong object throws ClassCastException only when the runnable fires, not at construction. Mode
 * and target are fixed in the constructor, so an instance repeats the same action every time it
 * runs. Branches either change a field on the target or hand off to one of the target's own
 * methods.
 */
package app.player;

import android.widget.ImageView;

import androidx.media3.ui.PlayerControlView;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity;

import app.controls.ControlsState;
import app.events.EventCallback;
import app.events.EventCollector;
import app.lists.ListController;
import app.lists.ListUpdater;
import app.lists.SelectionAdapter;
import app.monitor.PlaybackMonitor;
import app.monitor.PlaybackState;
import app.session.BinderConnection;
import app.session.LockHolder;
import app.session.ServiceBinder;
import app.session.SessionTask;
import app.session.SessionWorker;
import app.tasks.BackgroundTask;
import app.tracking.PendingRequest;
import app.tracking.RequestCallback;
import app.tracking.RequestDispatcher;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedActionRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((ImageView) ((PlayerOverlayFragment) obj).getBinding().indicatorImage).setAlpha(1.0f);
                return;
            case 1:
                YoutubePlayerActivity youtubePlayerActivity = (YoutubePlayerActivity) obj;
                int state = YoutubePlayerActivity.stateCode;
                youtubePlayerActivity.hideCustomController();
                return;
            case 2:
                EventCollector collector = (EventCollector) obj;
                // The event is sent before the listener set is released, so the release comes
                // after the send within the same run.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventCallback(26));
                collector.listeners.release();
                return;
            case 3:
                PlaybackMonitor monitor = (PlaybackMonitor) obj;
                // 300000 ms = five minutes
                if (monitor.elapsedMs >= 300000) {
                    ((PlaybackState) monitor.holder.target).timeoutReached = true;
                    // Resetting the counter after setting the flag means another full 300000 ms
                    // must build up before the next timeout; below that value the branch changes
                    // nothing.
                    monitor.elapsedMs = 0;
                    return;
                }
                return;
            case 4:
                ((SessionWorker) obj).update();
                return;
            case 5:
                ServiceBinder binder = (ServiceBinder) obj;
                BinderConnection connection = binder.connection;
                // Unbinds only when a connection exists and then nulls it, so a second run skips
                // unbindService. The registry entries are cleared in both cases.
                if (connection != null) {
                    binder.context.unbindService(connection);
                    binder.connection = null;
                }
                binder.registry.entries.clear();
                return;
            case 6:
                LockHolder lockHolder = (LockHolder) obj;
                synchronized (lockHolder.lock) {
                    return;
                }
            case 7:
                ((SessionTask) obj).execute();
                return;
            case 8:
                ((ControlsState) obj).update(false);
                return;
            case 9:
                PlayerControlView playerControlView = (PlayerControlView) obj;
                float[] values = PlayerControlView.M0;
                playerControlView.p();
                return;
            case 10:
                PendingRequest request = (PendingRequest) obj;
                // The finished flag makes this one-shot. The callback fires at most once, and the
                // request is removed from its owner's pending collection even when no callback is
                // set.
                if (!request.finished) {
                    RequestCallback callback = request.callback;
                    if (callback != null) {
                        callback.onComplete(request.result);
                    }
                    request.owner.pending.remove(request);
                    request.finished = true;
                    return;
                }
                return;
            case 11:
                ((RequestDispatcher) obj).dispatch(null);
                return;
            case 12:
                ((ListController) obj).refresh();
                return;
            case 13:
                SelectionAdapter selectionAdapter = (SelectionAdapter) obj;
                // -1 leaves the adapter with no selected item.
                selectionAdapter.selectedIndex = -1;
                return;
            case 14:
                ((ListUpdater) obj).apply();
                return;
            default:
                ((BackgroundTask) obj).execute();
                return;
        }
    }
}
