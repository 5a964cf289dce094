/*
 * Coroutine body that narrows the TV player's channel list to a single live stream and then
 * restores the selection. The one-item list goes into both the activity's streamItems and its
 * pagingAdapter, and the adapter is then asked to select and announce the current channel. create
 * copies the three captured values into a new instance, and invoke runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.database.LiveTvStream;
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.adapters.LiveChannelAdapter;
import app.state.ChannelState;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;

/**
 * Shows channelName as the title and replaces the list with just this stream. It then reselects
 * ChannelState.getCurrentIndex() and scrolls to the category.
 */
public final class LiveStreamTask extends SuspendLambda implements Function2<Object, Object, Object> {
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
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.getBinding().titleText.setText(this.channelName);
        // streamItems now holds only this stream and replaces whatever list it held before.
        this.activity.streamItems = CollectionsKt.arrayListOf(new LiveTvStream[]{this.stream});
        LiveChannelAdapter liveChannelAdapter = this.activity.pagingAdapter;
        liveChannelAdapter.updateList(this.activity.streamItems, false);
        int position = ChannelState.getCurrentIndex();
        ArrayList items = liveChannelAdapter.items;
        // The index must fall inside the adapter's items. Any index out of range, including -1,
        // skips both the selection and the callback, but scrollToCategory still runs afterwards.
        if (position < items.size() && position > -1) {
            liveChannelAdapter.setSelectedPosition(position);
            // onChannelSelected receives the whole item list, the chosen index and the adapter's
            // parent category id.
            liveChannelAdapter.onChannelSelected.invoke(items, position, liveChannelAdapter.parentCategoryId);
        }
        this.activity.scrollToCategory();
        return Unit.INSTANCE;
    }
}
