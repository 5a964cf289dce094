/*
 * Runnable posted to views of the series category screen. Mode 0 moves focus to the title text,
 * and any other value scrolls the grid back to its first item.
 */
package app.detail;

import com.evrevo.xtreamplayeranddownloader.infos.SeriesCategoryInfoActivity;

public final class SeriesCategoryFocusTask implements Runnable {
    public final int mode;
    public final SeriesCategoryInfoActivity activity;

    public SeriesCategoryFocusTask(SeriesCategoryInfoActivity seriesCategoryInfoActivity, int i) {
        this.mode = i;
        this.activity = seriesCategoryInfoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        SeriesCategoryInfoActivity seriesCategoryInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SeriesCategoryInfoActivity.NO_FLAGS;
                seriesCategoryInfoActivity.getBinding().titleText.requestFocus();
                return;
            default:
                // SeriesCategoryVisibilityCoroutine posts this with mode 1 a second after settling
                // the grid, so the list starts at the top.
                seriesCategoryInfoActivity.getBinding().gridView.scrollToPosition(0);
                return;
        }
    }
}
