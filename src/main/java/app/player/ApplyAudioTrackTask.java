package app.player;

import org.videolan.libvlc.MediaPlayer;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that marks a track as selected and, when a list is given, swaps it into the
 * adapter.
 */
public final class ApplyAudioTrackTask extends SuspendBlock implements TwoArgFunction {
   public final TrackListAdapter adapter;
   public final int trackIndex;
   public final MediaPlayer.TrackDescription[] trackDescriptions;

   public ApplyAudioTrackTask(TrackListAdapter adapter, int trackIndex, MediaPlayer.TrackDescription[] trackDescriptions, Continuation2 completion) {
      super(2, completion);
      this.adapter = adapter;
      this.trackIndex = trackIndex;
      this.trackDescriptions = trackDescriptions;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new ApplyAudioTrackTask(this.adapter, this.trackIndex, this.trackDescriptions, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ApplyAudioTrackTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      // selectedId changes even when trackDescriptions is null, but then no refresh is requested
      // here.
      this.adapter.selectedId = this.trackIndex;
      MediaPlayer.TrackDescription[] tracks = this.trackDescriptions;
      if (tracks != null) {
         this.adapter.tracks = tracks;
         this.adapter.notifyDataSetChanged();
      }

      return Unit.INSTANCE;
   }
}
