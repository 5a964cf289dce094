/*
 * Picks one of three history-clearing jobs for a WatchHistoryActivity by kind code. Kind 0 passes
 * a ClearSeriesHistoryJob to H5.x_2.k, kind 1 a ClearMovieHistoryJob, and any other value a
 * ClearTvHistoryJob.
 */
package app.browse.categories;

import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity;

public final class ActivityTask implements y5.a_2 {
    public final int kind;
    public final WatchHistoryActivity activity;
    public ActivityTask(WatchHistoryActivity watchHistoryActivity, int i) {
        this.kind = i;
        this.activity = watchHistoryActivity;
    }

    @Override
    public final Object invoke() {
        n5.j_2 unit = n5.j_2.a;
        WatchHistoryActivity activity =  this.activity;
        switch (kind) {
            case 0:
                int seriesState = WatchHistoryActivity.DEFAULT_STATE;
                H5.x_2.k(H5.x_2.a(H5.F_2.b), null, new ClearSeriesHistoryJob(activity, null), 3);
                return unit;
            case 1:
                int movieState = WatchHistoryActivity.DEFAULT_STATE;
                H5.x_2.k(H5.x_2.a(H5.F_2.b), null, new ClearMovieHistoryJob(activity, null), 3);
                return unit;
            default:
                int tvState = WatchHistoryActivity.DEFAULT_STATE;
                H5.x_2.k(H5.x_2.a(H5.F_2.b), null, new ClearTvHistoryJob(activity, null), 3);
                return unit;
        }
    }
}
