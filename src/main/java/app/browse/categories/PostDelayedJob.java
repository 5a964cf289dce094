/*
 * Posts the Runnable held in pending.d on the Handler held in pending.e with a 10 ms delay. The
 * job then finishes without waiting for the Runnable to run.
 */
package app.browse.categories;

import android.os.Handler;

public final class PostDelayedJob extends s5.i implements y5.p_2 {
    public final W5.g_2 pending;
    public PostDelayedJob(W5.g_2 pending, q5.d_2 continuation) {
        super(2, continuation);
        this.pending = pending;
    }

    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        return new PostDelayedJob(this.pending, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostDelayedJob) create((H5.v_2) obj, (q5.d_2) obj2)).invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        W5.g_2 pending = this.pending;
        // Both casts require pending to hold a Handler in e and a Runnable in d; other types throw
        // ClassCastException.
        Handler handler = (Handler) pending.e;
        handler.postDelayed((Runnable) pending.d, 10L);
        return n5.j_2.a;
    }
}
