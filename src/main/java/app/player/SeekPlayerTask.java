/*
 * Coroutine body that moves the player of VionPlayerActivity by offsetMs from the current time,
 * clamped to the media length. Any exception during the reads or the seek is caught and dropped,
 * and the task completes with Unit either way.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.VionPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class SeekPlayerTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VionPlayerActivity activity;
   public final long offsetMs;

   public SeekPlayerTask(VionPlayerActivity activity, long offsetMs, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.offsetMs = offsetMs;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new SeekPlayerTask(this.activity, this.offsetMs, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((SeekPlayerTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      VionPlayerActivity activity = this.activity;
      kotlin.ResultKt.throwOnFailure(result);

      try {
         MediaPlayer player = activity.mediaPlayer;
         // With no player the length is 0, and no seek is made because the later null check also
         // fails.
         long length = player != null ? player.getLength() : 0L;
         MediaPlayer timePlayer = activity.mediaPlayer;
         // Keep the new position within [0, length].
         long target = RangesKt.coerceIn((timePlayer != null ? timePlayer.getTime() : 0L) + this.offsetMs, 0L, length);
         // Example: time 5000 with offsetMs -10000 and length 60000 gives -5000, clamped to 0;
         // time 58000 with +10000 gives 68000, clamped to 60000.
         MediaPlayer seekPlayer = activity.mediaPlayer;
         if (seekPlayer != null) {
            seekPlayer.setTime(target);
         }
      } catch (Throwable e) {
      }

      return Unit.INSTANCE;
   }
}
