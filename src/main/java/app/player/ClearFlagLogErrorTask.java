/*
 * Coroutine body that clears the activity's loadingNext flag when it runs. create copies the
 * captured activity and exception into a new instance, and invoke runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagLogErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;
   public final Exception error;

   public ClearFlagLogErrorTask(TVPlayerLayout1Activity activity, Exception error, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.error = error;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new ClearFlagLogErrorTask(this.activity, this.error, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ClearFlagLogErrorTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows if the coroutine was resumed with a failure, so in that case the
      // flag stays set.
      kotlin.ResultKt.throwOnFailure(result);
      this.activity.loadingNext = false;
      this.error.getMessage();
      return Unit.INSTANCE;
   }
}
