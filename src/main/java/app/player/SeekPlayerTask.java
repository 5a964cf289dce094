package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import numbers.NumberUtils;
import scopes.CoroutineScope;

/**
 * Moves playback by offsetMs from the current time; a negative offset seeks backward.
 */
public final class SeekPlayerTask extends SuspendBlock implements TwoArgFunction {
   public final VionPlayerActivity activity;
   public final long offsetMs;

   public SeekPlayerTask(VionPlayerActivity activity, long offsetMs, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
      this.offsetMs = offsetMs;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new SeekPlayerTask(this.activity, this.offsetMs, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SeekPlayerTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      VionPlayerActivity activity = this.activity;
      com.bumptech.glide.d_2.q(result);

      try {
         MediaPlayer player = activity.mediaPlayer;
         // With no player, length is 0 and no seek is made.
         long length = player != null ? player.getLength() : 0L;
         MediaPlayer timePlayer = activity.mediaPlayer;
         // Keep the new position within [0, length].
         long target = NumberUtils.clamp((timePlayer != null ? timePlayer.getTime() : 0L) + this.offsetMs, 0L, length);
         MediaPlayer seekPlayer = activity.mediaPlayer;
         if (seekPlayer != null) {
            seekPlayer.setTime(target);
         }
      } catch (Throwable e) {
         e.getMessage();
      }

      return Unit.INSTANCE;
   }
}
