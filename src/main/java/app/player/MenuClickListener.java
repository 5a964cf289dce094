/*
 * Single click handler whose mode picks one of seven actions on a target passed as Object. The
 * actions close OptionsDialog or SettingsDialog, reset track selection on a media3
 * PlayerControlView, act on a settings row, or start a seek step. Each case casts the target to
 * its own type, so mode and target must be paired correctly at construction. Otherwise the click
 * throws ClassCastException.
 */
package app.player;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.evrevo.xtreamplayeranddownloader.R;

import app.controls.SeekStepView;
import app.controls.SettingViewHolder;
import app.controls.TrackOptionAdapter;
import app.media.PlayerHandle;
import app.util.DeviceInfo;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MenuClickListener(Object obj, int mode) {
        this.target = obj;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((OptionsDialog) obj).dismiss();
                return;
            case 1:
                ((SettingsDialog) obj).dismiss();
                return;
            case 2:
                PlayerControlView.a((PlayerControlView) obj);
                return;
            case 3:
                TrackOptionAdapter adapter = (TrackOptionAdapter) obj;
                PlayerControlView playerControlView = adapter.controlView;
                PlayerHandle player = playerControlView.v0;
                // 29: command id checked before changing track parameters
                if (player != null && player.hasCommand(29)) {
                    int apiLevel = DeviceInfo.apiLevel;
                    playerControlView.v0.setTrackParameters(playerControlView.v0.getTrackParameters().buildUpon().clearOverrides(1).enableType(1).build());
                    ((String[]) playerControlView.j.subTexts)[1] = playerControlView.getResources().getString(2131951922);
                    playerControlView.y.dismiss();
                    return;
                }
                return;
            case 4:
                SettingViewHolder holder = (SettingViewHolder) obj;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                PlayerControlView playerControlView2 = holder.controlView;
                View view2 = playerControlView2.N;
                // The row's adapter position picks the branch. Positions 0 and 1 pass two
                // different fields of the control view along with the same view. Any other
                // position, including RecyclerView's NO_POSITION of -1, calls dismiss.
                if (bindingAdapterPosition == 0) {
                    // getClass() throws here if the view field is null, before the field is passed
                    // on.
                    view2.getClass();
                    playerControlView2.e(playerControlView2.o, view2);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    view2.getClass();
                    playerControlView2.e(playerControlView2.w, view2);
                    return;
                } else {
                    playerControlView2.y.dismiss();
                    return;
                }
            case 5:
                TrackOptionAdapter adapter2 = (TrackOptionAdapter) obj;
                PlayerControlView playerControlView3 = adapter2.controlView;
                PlayerHandle player2 = playerControlView3.v0;
                // Uses the same command guard as case 3, but clears type-3 overrides and resets
                // the text selection instead.
                if (player2 != null && player2.hasCommand(29)) {
                    playerControlView3.v0.setTrackParameters(playerControlView3.v0.getTrackParameters().buildUpon().clearOverrides(3).resetTextSelection().build());
                    playerControlView3.y.dismiss();
                    return;
                }
                return;
            default:
                SeekStepView seekView = (SeekStepView) obj;
                // reset() runs on every click, and then the clicked view's id picks which task to
                // start. Any id other than plus50 or minus50 only resets.
                seekView.reset();
                if (view.getId() == R.id.plus50) {
                    seekView.plusTask.start();
                    return;
                } else if (view.getId() == R.id.minus50) {
                    seekView.minusTask.start();
                    return;
                } else {
                    return;
                }
        }
    }
}
