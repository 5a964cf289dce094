package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that moves focus to the channel list view. Like all view calls, requestFocus must
 * run on the main thread, so this needs a main dispatcher.
 */
public final class RequestChannelFocusTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;

   public RequestChannelFocusTask(TVPlayerLayout1Activity activity, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new RequestChannelFocusTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((RequestChannelFocusTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      this.activity.getBinding().channelListView.requestFocus();
      return Unit.INSTANCE;
   }
}
