/*
 * Same behaviour as RecreateActivityJob: when run, it recreates the captured WatchHistoryActivity
 * and returns n5.j_2.a.
 */
package app.browse.categories;

import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity;

public final class RecreateActivityJob2 extends s5.i implements y5.p_2 {
    public final WatchHistoryActivity activity;
    public RecreateActivityJob2(WatchHistoryActivity watchHistoryActivity, q5.d_2 continuation) {
        super(2, continuation);
        this.activity = watchHistoryActivity;
    }

    /**
     * A new job per continuation, holding the same activity reference.
     */
    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        return new RecreateActivityJob2(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecreateActivityJob2) create((H5.v_2) obj, (q5.d_2) obj2)).invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        // Android replaces the running activity instance with a new one, so the current views go
        // away.
        this.activity.recreate();
        return n5.j_2.a;
    }
}
