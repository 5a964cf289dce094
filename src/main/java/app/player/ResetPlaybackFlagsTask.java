package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears hasNext and loadingNext together, leaving the activity with no
 * further pages and nothing loading.
 */
public final class ResetPlaybackFlagsTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;

   public ResetPlaybackFlagsTask(TVPlayerLayout1Activity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new ResetPlaybackFlagsTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ResetPlaybackFlagsTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      TVPlayerLayout1Activity activity = this.activity;
      activity.hasNext = false;
      activity.loadingNext = false;
      return Unit.INSTANCE;
   }
}
