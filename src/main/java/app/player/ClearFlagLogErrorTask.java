package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Like LogErrorTask, but it also clears loadingNext, so loading is not left marked as in progress
 * after a failure.
 */
public final class ClearFlagLogErrorTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;
   public final Exception error;

   public ClearFlagLogErrorTask(TVPlayerLayout1Activity activity, Exception error, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
      this.error = error;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new ClearFlagLogErrorTask(this.activity, this.error, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ClearFlagLogErrorTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      // The flag is cleared before the message is read, so it is cleared even if error is null and
      // the read throws.
      this.activity.loadingNext = false;
      this.error.getMessage();
      return Unit.INSTANCE;
   }
}
