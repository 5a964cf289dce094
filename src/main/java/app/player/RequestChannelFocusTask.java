package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that moves focus to the channel list view. Like all view calls, requestFocus must
 * run on the main thread, so this needs a main dispatcher.
 */
public final class RequestChannelFocusTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;

   public RequestChannelFocusTask(TVPlayerLayout1Activity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new RequestChannelFocusTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((RequestChannelFocusTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      this.activity.getBinding().channelListView.requestFocus();
      return Unit.INSTANCE;
   }
}
