package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that clears hasNext and loadingNext together, leaving the activity with no
 * further pages and nothing loading.
 */
public final class ResetPlaybackFlagsTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;

   public ResetPlaybackFlagsTask(TVPlayerLayout1Activity activity, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new ResetPlaybackFlagsTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((ResetPlaybackFlagsTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      TVPlayerLayout1Activity activity = this.activity;
      activity.hasNext = false;
      activity.loadingNext = false;
      return Unit.INSTANCE;
   }
}
