package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import java.util.ArrayList;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that gives the activity a channel list.
 */
public final class LoadChannelsTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;

   public LoadChannelsTask(TVPlayerLayout1Activity activity, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new LoadChannelsTask(this.activity, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((LoadChannelsTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      // The list is always empty: nothing is added to it before it is passed to showChannels.
      ArrayList channels = new ArrayList();
      int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
      this.activity.showChannels(channels);
      return Unit.INSTANCE;
   }
}
