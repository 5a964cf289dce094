package app.player;

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream;
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.adapters.LiveChannelAdapter;
import app.channels.ChannelState;
import app.collections.Lists;
import app.concurrency.CoroutineScope;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.runtime.Unit;

import java.util.ArrayList;

/**
 * Shows channelName as the title and replaces the list with just this stream. It then reselects
 * ChannelState.currentIndex and scrolls to the category.
 */
public final class LiveStreamTask extends SuspendLambda implements Function2 {
    public final TVPlayerLayout1Activity activity;
    public final String channelName;
    public final LiveTvStream stream;

    public LiveStreamTask(TVPlayerLayout1Activity tVPlayerLayout1Activity, String str, LiveTvStream liveTvStream, Continuation continuation) {
        super(2, continuation);
        this.activity = tVPlayerLayout1Activity;
        this.channelName = str;
        this.stream = liveTvStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveStreamTask(this.activity, this.channelName, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveStreamTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        this.activity.getBinding().titleText.setText(this.channelName);
        // The same one-item list is kept on the activity and handed to the adapter.
        this.activity.streamItems = Lists.arrayListOf(new LiveTvStream[]{this.stream});
        LiveChannelAdapter liveChannelAdapter = this.activity.pagingAdapter;
        liveChannelAdapter.updateList(this.activity.streamItems, false);
        // Checked against items after updateList. When out of range nothing is selected or
        // reported, but scrollToCategory still runs.
        int position = ChannelState.currentIndex;
        ArrayList items = liveChannelAdapter.items;
        if (position < items.size() && position > -1) {
            liveChannelAdapter.setSelectedPosition(position);
            liveChannelAdapter.onChannelSelected.invoke(items, position, liveChannelAdapter.parentCategoryId);
        }
        this.activity.scrollToCategory();
        return Unit.INSTANCE;
    }
}
