/*
 * Coroutine body that appends a page of channels to the paging adapter of TVPlayerLayout1Activity
 * and updates the paging state. It copies the adapter's current items, adds newChannels and passes
 * the merged list to updateList. It then records startIndex as the loaded count and compares it
 * with the full list size to decide whether more pages remain.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import java.util.ArrayList;

import app.adapters.LiveChannelAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MergeChannelListTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TVPlayerLayout1Activity activity;
   public final ArrayList newChannels;
   public final int startIndex;
   public final ArrayList channels;
   public final int position;

   public MergeChannelListTask(int startIndex, int position, TVPlayerLayout1Activity activity, ArrayList newChannels, ArrayList channels, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.newChannels = newChannels;
      this.startIndex = startIndex;
      this.channels = channels;
      this.position = position;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new MergeChannelListTask(this.startIndex, this.position, this.activity, this.newChannels, this.channels, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((MergeChannelListTask)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      TVPlayerLayout1Activity activity = this.activity;
      LiveChannelAdapter adapter = activity.pagingAdapter;
      // Copying first leaves the adapter's own list unchanged until updateList takes the merged
      // one.
      ArrayList merged = new ArrayList(adapter.items);
      merged.addAll(this.newChannels);
      adapter.updateList(merged, false);
      activity.loadedCount = this.startIndex;
      // Example: startIndex 40 with 100 channels sets hasNext true; startIndex 100 with 100
      // channels sets it false.
      activity.hasNext = this.startIndex < this.channels.size();
      // Cleared last, once the list and counters are already set.
      activity.loadingNext = false;
      return Unit.INSTANCE;
   }
}
