package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that returns the player's current time as a Long.
 */
public final class QueryPlayerTimeTask extends SuspendBlock implements TwoArgFunction {
   public final VionPlayerActivity activity;

   public QueryPlayerTimeTask(VionPlayerActivity activity, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new QueryPlayerTimeTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((QueryPlayerTimeTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      MediaPlayer player = this.activity.mediaPlayer;
      Long time;
      // Returns null, not 0, when no player is attached, so callers can tell "no player" apart
      // from "at the start".
      if (player != null) {
         time = new Long(player.getTime());
      } else {
         time = null;
      }

      return time;
   }
}
