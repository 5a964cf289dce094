package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that reads the error message and discards it; nothing is shown or logged, and no
 * flag changes.
 */
public final class LogErrorTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;
   public final Exception error;

   public LogErrorTask(TVPlayerLayout1Activity activity, Exception error, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
      this.error = error;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new LogErrorTask(this.activity, this.error, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((LogErrorTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      // error must be non-null, or this throws NullPointerException.
      this.error.getMessage();
      return Unit.INSTANCE;
   }
}
