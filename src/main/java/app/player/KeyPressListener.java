/*
 * Maps D-pad center and Enter presses on PlayerOverlayFragment to posting or cancelling one of the
 * fragment's handler tasks.
 */
package app.player;

import android.view.KeyEvent;
import android.view.View;

/**
 * Handles only the center and Enter keys; every other key returns false so the view's normal
 * handling still runs. Mode 0 drives swipeResetTask and any other mode drives swipeReverseTask.
 */
public final class KeyPressListener implements View.OnKeyListener {
    public final int mode;
    public final PlayerOverlayFragment owner;

    public KeyPressListener(PlayerOverlayFragment playerOverlayFragment, int mode) {
        this.mode = mode;
        this.owner = playerOverlayFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                // 23 = DPAD_CENTER, 66 = ENTER
                if (keyCode != 23 && keyCode != 66) {
                    return false;
                }
                int action = keyEvent.getAction();
                PlayerOverlayFragment playerOverlayFragment = this.owner;
                // Action 0 is ACTION_DOWN and posts the task. A held key sends repeated downs, so
                // the task can be posted more than once.
                if (action == 0) {
                    playerOverlayFragment.getHandler().post(playerOverlayFragment.swipeResetTask);
                } else if (action == 1) {
                    playerOverlayFragment.getHandler().removeCallbacks(playerOverlayFragment.swipeResetTask);
                }
                // Both down and up are consumed here, so the view's default handling never sees
                // these two keys.
                return true;
            default:
                if (keyCode != 23 && keyCode != 66) {
                    return false;
                }
                int action2 = keyEvent.getAction();
                PlayerOverlayFragment playerOverlayFragment2 = this.owner;
                if (action2 == 0) {
                    playerOverlayFragment2.getHandler().post(playerOverlayFragment2.swipeReverseTask);
                } else if (action2 == 1) {
                    playerOverlayFragment2.getHandler().removeCallbacks(playerOverlayFragment2.swipeReverseTask);
                }
                return true;
        }
    }
}
