/*
 * Installs three prebuilt adapters on the WatchHistoryActivity's movie, series and TV lists. The
 * three assignments are independent, so each list only shows its own adapter.
 */
package app.browse.categories;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MovieListAdapter;
import app.adapters.SeriesAdapter;
import app.adapters.TvRowAdapter;

import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity;

public final class SetAdaptersJob extends s5.i implements y5.p_2 {
    public final WatchHistoryActivity activity;
    public final MovieListAdapter firstAdapter;
    public final SeriesAdapter secondAdapter;
    public final TvRowAdapter thirdAdapter;

    public SetAdaptersJob(WatchHistoryActivity watchHistoryActivity, MovieListAdapter movieListAdapter, SeriesAdapter seriesAdapter, TvRowAdapter tvRowAdapter, q5.d_2 continuation) {
        super(2, continuation);
        this.activity = watchHistoryActivity;
        this.firstAdapter = movieListAdapter;
        this.secondAdapter = seriesAdapter;
        this.thirdAdapter = tvRowAdapter;
    }

    /**
     * Each new instance shares the same activity and adapter objects; only the continuation
     * changes.
     */
    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        return new SetAdaptersJob(this.activity, this.firstAdapter, this.secondAdapter, this.thirdAdapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetAdaptersJob) create((H5.v_2) obj, (q5.d_2) obj2)).invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        // Each binding field is cast to RecyclerView. Passing a null adapter to setAdapter leaves
        // that list showing nothing.
        WatchHistoryActivity activity = this.activity;
        ((RecyclerView) activity.getBinding().movieRecycler).setAdapter(this.firstAdapter);
        ((RecyclerView) activity.getBinding().seriesRecycler).setAdapter(this.secondAdapter);
        ((RecyclerView) activity.getBinding().tvRecycler).setAdapter(this.thirdAdapter);
        return n5.j_2.a;
    }
}
