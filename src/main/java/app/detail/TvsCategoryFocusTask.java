/*
 * Runnable posted to views of the TV category screen. Mode 0 moves focus to the title text, and
 * any other value scrolls the channel list back to its first item.
 */
package app.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevo.xtreamplayeranddownloader.infos.TvsCategoryInfoActivity;

public final class TvsCategoryFocusTask implements Runnable {
    public final int mode;
    public final TvsCategoryInfoActivity activity;

    public TvsCategoryFocusTask(TvsCategoryInfoActivity tvsCategoryInfoActivity, int i) {
        this.mode = i;
        this.activity = tvsCategoryInfoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TvsCategoryInfoActivity tvsCategoryInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = TvsCategoryInfoActivity.defaultValue;
                tvsCategoryInfoActivity.getBinding().titleText.requestFocus();
                return;
            // The list is the binding's footerText, cast to RecyclerView;
            // TvsCategoryVisibilityCoroutine posts this branch with mode 1.
            default:
                ((RecyclerView) tvsCategoryInfoActivity.getBinding().footerText).scrollToPosition(0);
                return;
        }
    }
}
