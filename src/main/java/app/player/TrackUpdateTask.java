/*
 * Coroutine body that refreshes a TrackListAdapter with a selected id and an optional new track
 * list. create copies the adapter, the position and the array into a new instance, and invoke runs
 * that copy with Unit.
 */
package app.player;

import org.videolan.libvlc.MediaPlayer;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TrackUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrackListAdapter adapter;
    public final int position;
    public final MediaPlayer.TrackDescription[] trackDescriptions;

    public TrackUpdateTask(TrackListAdapter trackListAdapter, int position, MediaPlayer.TrackDescription[] trackDescriptionArr, Continuation continuation) {
        super(2, continuation);
        this.adapter = trackListAdapter;
        this.position = position;
        this.trackDescriptions = trackDescriptionArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackUpdateTask(this.adapter, this.position, this.trackDescriptions, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The selected id is stored on every run, even when no new track array is given.
        this.adapter.selectedId = this.position;
        MediaPlayer.TrackDescription[] trackDescriptionArr = this.trackDescriptions;
        // The tracks are replaced, and the adapter is notified, only for a non-null array. With
        // null, the selection changes but notifyDataSetChanged is not called here.
        if (trackDescriptionArr != null) {
            this.adapter.tracks = trackDescriptionArr;
            this.adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
