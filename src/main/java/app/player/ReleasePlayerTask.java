/*
 * Coroutine body that stops and releases the libVLC media player of VionPlayerActivity, then
 * clears the field so that later code sees no player.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReleasePlayerTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VionPlayerActivity activity;

   public ReleasePlayerTask(VionPlayerActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new ReleasePlayerTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ReleasePlayerTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      VionPlayerActivity activity = this.activity;
      MediaPlayer player = activity.mediaPlayer;
      if (player != null) {
         player.stop();
      }

      // The field is read again instead of reusing the local, so the release acts on whatever
      // player the field holds after stop returns.
      player = activity.mediaPlayer;
      if (player != null) {
         player.release();
      }

      // With the field nulled after release, QueryPlayerTimeTask and SeekPlayerTask, which both
      // check for null, skip the released player.
      activity.mediaPlayer = (MediaPlayer)null;
      return Unit.INSTANCE;
   }
}
