/*
 * Coroutine body that shows a channel page on TVPlayerLayout1Activity and sets its paging flags.
 * It passes channels to showChannels and sets hasPrevious when startIndex is past the start. It
 * sets hasNext when position is below the size of allChannels, then scrolls to the current
 * category.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateChannelListTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;
   public final ArrayList channels;
   public final int startIndex;
   public final int position;
   public final ArrayList allChannels;

   public UpdateChannelListTask(int startIndex, int position, TVPlayerLayout1Activity activity, ArrayList channels, ArrayList allChannels, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.channels = channels;
      this.startIndex = startIndex;
      this.position = position;
      this.allChannels = allChannels;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new UpdateChannelListTask(this.startIndex, this.position, this.activity, this.channels, this.allChannels, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((UpdateChannelListTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
      TVPlayerLayout1Activity activity = this.activity;
      activity.showChannels(this.channels);
      // Example: startIndex 0 leaves hasPrevious false, and startIndex 20 sets it true.
      activity.hasPrevious = this.startIndex > 0;
      int size = this.allChannels.size();
      // Example: position 50 with 120 channels sets hasNext true, and position 120 with 120 sets
      // it false.
      activity.hasNext = this.position < size;
      // Scrolling runs only after the list and both flags are set.
      activity.scrollToCategory();
      return Unit.INSTANCE;
   }
}
