/*
 * Coroutine body that records a chosen track index on a TrackListAdapter and, when a track array
 * is supplied, replaces the adapter's list and redraws it. The constructor captures adapter, index
 * and array. create copies them into a fresh instance, and invoke builds that copy and runs
 * invokeSuspend with Unit.
 */
package app.player;

import org.videolan.libvlc.MediaPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyAudioTrackTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TrackListAdapter adapter;
   public final int trackIndex;
   public final MediaPlayer.TrackDescription[] trackDescriptions;

   public ApplyAudioTrackTask(TrackListAdapter adapter, int trackIndex, MediaPlayer.TrackDescription[] trackDescriptions, Continuation completion) {
      super(2, completion);
      this.adapter = adapter;
      this.trackIndex = trackIndex;
      this.trackDescriptions = trackDescriptions;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new ApplyAudioTrackTask(this.adapter, this.trackIndex, this.trackDescriptions, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ApplyAudioTrackTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // The selection is set even when no array is given, so a null array keeps the old list but
      // still moves the selected id.
      this.adapter.selectedId = this.trackIndex;
      MediaPlayer.TrackDescription[] tracks = this.trackDescriptions;
      if (tracks != null) {
         this.adapter.tracks = tracks;
         this.adapter.notifyDataSetChanged();
      }

      return Unit.INSTANCE;
   }
}
