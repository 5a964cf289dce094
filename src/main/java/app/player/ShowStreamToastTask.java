/*
 * Coroutine body that shows a message on TVPlayerLayout2Activity through ChannelUtils.showMessage,
 * using a string resource with the stream name as its format argument. create copies the activity
 * and name into a fresh instance, and invoke runs that copy with Unit.
 */
package app.player;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity;

import app.media.util.ChannelUtils;

public final class ShowStreamToastTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TVPlayerLayout2Activity $activity;
    public final String $streamName;

    public ShowStreamToastTask(TVPlayerLayout2Activity activity, String streamName, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$activity = activity;
        this.$streamName = streamName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowStreamToastTask(this.$activity, this.$streamName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowStreamToastTask) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any message is shown.
        kotlin.ResultKt.throwOnFailure(result);
        ChannelUtils.showMessage(this.$activity, this.$activity.getString(2131952201, new Object[]{this.$streamName}));
        return kotlin.Unit.INSTANCE;
    }
}
