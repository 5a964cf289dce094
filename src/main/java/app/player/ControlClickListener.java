/*
 * Handles clicks for two buttons of PlaybackSpeedDialog, picked by mode. Mode 0 closes the dialog,
 * and any other mode resets the playback speed.
 */
package app.player;

import android.view.View;
import android.widget.SeekBar;

import org.videolan.libvlc.MediaPlayer;

public final class ControlClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaybackSpeedDialog owner;

    public ControlClickListener(PlaybackSpeedDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                PlaybackSpeedDialog dialog = this.owner;
                ((SeekBar) dialog.getBinding().speedBar).setProgress(4);
                MediaPlayer mediaPlayer = dialog.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setRate(1.0f);
                    return;
                }
                return;
        }
    }
}
