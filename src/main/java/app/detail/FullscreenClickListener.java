/*
 * Handles clicks on the fullscreen image screen, with mode choosing the action. Mode 0 leaves the
 * screen through onBackPressed, and any other value toggles the image between normal and double
 * size.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;

import com.evrevo.xtreamplayeranddownloader.infos.FullscreenImageActivity;

public final class FullscreenClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is matched, so every other value gets the zoom toggle.
     */
    public final int mode;
    public final FullscreenImageActivity activity;

    public FullscreenClickListener(FullscreenImageActivity fullscreenImageActivity, int i) {
        this.mode = i;
        this.activity = fullscreenImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        FullscreenImageActivity fullscreenImageActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = FullscreenImageActivity.ZERO;
                fullscreenImageActivity.onBackPressed();
                return;
            default:
                int i3 = FullscreenImageActivity.ZERO;
                // The zoomed view is the binding's linearContainer, cast to ImageView.
                float scaleX = ((ImageView) fullscreenImageActivity.getBinding().linearContainer).getScaleX();
                float scaleY = ((ImageView) fullscreenImageActivity.getBinding().linearContainer).getScaleY();
                // If either axis differs from 1, both axes are reset to 1; only when both are
                // exactly 1 does it zoom to 2. For example, scale 2,2 goes to 1,1, and a mixed
                // 1,1.5 also resets to 1,1 rather than zooming.
                if (scaleX != 1.0f || scaleY != 1.0f) {
                    ((ImageView) fullscreenImageActivity.getBinding().linearContainer).setScaleX(1.0f);
                    ((ImageView) fullscreenImageActivity.getBinding().linearContainer).setScaleY(1.0f);
                    return;
                } else {
                    ((ImageView) fullscreenImageActivity.getBinding().linearContainer).setScaleX(2.0f);
                    ((ImageView) fullscreenImageActivity.getBinding().linearContainer).setScaleY(2.0f);
                    return;
                }
        }
    }
}
