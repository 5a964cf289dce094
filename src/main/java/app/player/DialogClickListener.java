/*
 * Click handler for ChannelListFragment in which mode 0 dismisses the fragment and any other mode
 * invokes the fragment's callback, so one class serves both buttons.
 */
package app.player;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ChannelListFragment owner;

    public DialogClickListener(ChannelListFragment channelListFragment, int mode) {
        this.mode = mode;
        this.owner = channelListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                this.owner.callback.invoke();
                return;
        }
    }
}
