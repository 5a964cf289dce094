/*
 * Coroutine body holding an activity and an exception. When run, it reads the exception's message
 * and completes with Unit without touching the activity.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;
   public final Exception error;

   /**
    * The activity is stored so that create can pass it on to the copy it builds.
    */
   public LogErrorTask(TVPlayerLayout1Activity activity, Exception error, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.error = error;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new LogErrorTask(this.activity, this.error, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((LogErrorTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows a failed resume result before the message is read.
      kotlin.ResultKt.throwOnFailure(result);
      this.error.getMessage();
      return Unit.INSTANCE;
   }
}
