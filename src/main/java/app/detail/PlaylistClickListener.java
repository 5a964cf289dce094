/*
 * Handles clicks on the playlist screen by mode: 0 goes back, 1 calls loadContent, and any other
 * value toggles whether the password field shows its text. The field's activated flag records the
 * current state, so each click flips both the flag and the input type.
 */
package app.detail;

import android.view.View;

import com.evrevo.xtreamplayeranddownloader.infos.PlaylistInfoActivity;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistInfoActivity activity;

    public PlaylistClickListener(PlaylistInfoActivity playlistInfoActivity, int i) {
        this.mode = i;
        this.activity = playlistInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        PlaylistInfoActivity playlistInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = PlaylistInfoActivity.DEFAULT_VALUE;
                playlistInfoActivity.onBackPressed();
                return;
            case 1:
                int i4 = PlaylistInfoActivity.DEFAULT_VALUE;
                playlistInfoActivity.loadContent();
                return;
            default:
                int i5 = PlaylistInfoActivity.DEFAULT_VALUE;
                // Activated means the text is currently shown; this branch goes back to input type
                // 129 and clears the flag.
                if (playlistInfoActivity.getBinding().passwordField.isActivated()) {
                    playlistInfoActivity.getBinding().passwordField.setInputType(129);
                    playlistInfoActivity.getBinding().passwordField.setActivated(false);
                    return;
                } else {
                    // Not activated: switch to input type 144 and set the flag, so the next click
                    // takes the other branch.
                    playlistInfoActivity.getBinding().passwordField.setInputType(144);
                    playlistInfoActivity.getBinding().passwordField.setActivated(true);
                    return;
                }
        }
    }
}
