/*
 * Coroutine body that reads the current playback time from the libVLC player of VionPlayerActivity
 * and returns it, in milliseconds, as the coroutine's result.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class QueryPlayerTimeTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VionPlayerActivity activity;

   public QueryPlayerTimeTask(VionPlayerActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new QueryPlayerTimeTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((QueryPlayerTimeTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      MediaPlayer player = this.activity.mediaPlayer;
      Long time;
      // With no player the result is null instead of a time, so callers must handle null.
      if (player != null) {
         time = new Long(player.getTime());
      } else {
         time = null;
      }

      // Unlike the other tasks here, this result is a Long, not Unit.
      return time;
   }
}
