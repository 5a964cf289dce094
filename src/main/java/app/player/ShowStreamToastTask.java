package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity;

import app.media.util.ChannelUtils;

/**
 * Coroutine body that shows a message from a string resource, with the stream name as its one
 * format argument.
 */
public final class ShowStreamToastTask extends coroutines.SuspendBlock implements functions.TwoArgFunction {
    public final TVPlayerLayout2Activity $activity;
    public final String $streamName;

    public ShowStreamToastTask(TVPlayerLayout2Activity activity, String streamName, continuations.Continuation2 completion) {
        super(2, completion);
        this.$activity = activity;
        this.$streamName = streamName;
    }

    @Override
    public final continuations.Continuation2 create(Object value, continuations.Continuation2 completion) {
        return new ShowStreamToastTask(this.$activity, this.$streamName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create makes a fresh instance bound to the given completion, and its body runs at once;
        // the scope is only cast, never kept.
        return ((ShowStreamToastTask) create((scopes.CoroutineScope) scope, (continuations.Continuation2) completion)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.q(result);
        ChannelUtils.showMessage(this.$activity, this.$activity.getString(2131952201, new Object[]{this.$streamName}));
        return base.Unit.INSTANCE;
    }
}
