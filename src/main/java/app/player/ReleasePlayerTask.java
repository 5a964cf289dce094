package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that stops and releases the activity's player, then clears the field.
 */
public final class ReleasePlayerTask extends SuspendBlock implements TwoArgFunction {
   public final VionPlayerActivity activity;

   public ReleasePlayerTask(VionPlayerActivity activity, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new ReleasePlayerTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ReleasePlayerTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      VionPlayerActivity activity = this.activity;
      MediaPlayer player = activity.mediaPlayer;
      if (player != null) {
         player.stop();
      }

      // The field is read again before release, and release always comes after stop.
      player = activity.mediaPlayer;
      if (player != null) {
         player.release();
      }

      // After this, other tasks see null and skip the player, so they never touch the released
      // one.
      activity.mediaPlayer = (MediaPlayer)null;
      return Unit.INSTANCE;
   }
}
