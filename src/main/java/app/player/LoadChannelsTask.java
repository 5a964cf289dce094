/*
 * Coroutine body that hands a channel list to TVPlayerLayout1Activity.showChannels. create copies
 * the captured activity into a new instance, and invoke runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadChannelsTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;

   public LoadChannelsTask(TVPlayerLayout1Activity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new LoadChannelsTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((LoadChannelsTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // The list is built fresh on each run and nothing is added to it, so showChannels always
      // receives an empty list.
      ArrayList channels = new ArrayList();
      int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
      this.activity.showChannels(channels);
      return Unit.INSTANCE;
   }
}
