package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import java.util.ArrayList;

import base.Unit;
import continuations.Continuation2;
import coroutines.SuspendBlock;
import functions.TwoArgFunction;
import scopes.CoroutineScope;

/**
 * Coroutine body that shows one page of channels and sets the paging flags; channels is the page,
 * and allChannels only supplies the size.
 */
public final class UpdateChannelListTask extends SuspendBlock implements TwoArgFunction {
   public final TVPlayerLayout1Activity activity;
   public final ArrayList channels;
   public final int startIndex;
   public final int position;
   public final ArrayList allChannels;

   public UpdateChannelListTask(int startIndex, int position, TVPlayerLayout1Activity activity, ArrayList channels, ArrayList allChannels, Continuation2 completion) {
      super(2, completion);
      this.activity = activity;
      this.channels = channels;
      this.startIndex = startIndex;
      this.position = position;
      this.allChannels = allChannels;
   }

   public final Continuation2 create(Object value, Continuation2 completion) {
      return new UpdateChannelListTask(this.startIndex, this.position, this.activity, this.channels, this.allChannels, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((UpdateChannelListTask)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.q(result);
      int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
      TVPlayerLayout1Activity activity = this.activity;
      activity.showChannels(this.channels);
      // hasPrevious is true unless the page starts at 0. hasNext is true while position is below
      // the total: with 120 channels, 50 leaves more to load and 120 does not.
      activity.hasPrevious = this.startIndex > 0;
      int size = this.allChannels.size();
      activity.hasNext = this.position < size;
      activity.scrollToCategory();
      return Unit.INSTANCE;
   }
}
