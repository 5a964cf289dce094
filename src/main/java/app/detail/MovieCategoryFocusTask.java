/*
 * Runnable posted to views of the movie category screen. Mode 0 moves focus to the title text, and
 * any other value scrolls the grid back to its first item.
 */
package app.detail;

import com.evrevo.xtreamplayeranddownloader.infos.MovieCategoryInfoActivity;

public final class MovieCategoryFocusTask implements Runnable {
    public final int mode;
    public final MovieCategoryInfoActivity activity;

    public MovieCategoryFocusTask(MovieCategoryInfoActivity movieCategoryInfoActivity, int i) {
        this.mode = i;
        this.activity = movieCategoryInfoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MovieCategoryInfoActivity movieCategoryInfoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MovieCategoryInfoActivity.DEFAULT_VALUE;
                movieCategoryInfoActivity.getBinding().titleText.requestFocus();
                return;
            default:
                // MovieCategoryVisibilityCoroutine posts this with mode 1 a second after settling
                // the grid, so the list starts at the top.
                movieCategoryInfoActivity.getBinding().gridView.scrollToPosition(0);
                return;
        }
    }
}
