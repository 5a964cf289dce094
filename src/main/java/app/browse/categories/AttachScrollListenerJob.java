package app.browse.categories;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

/**
 * Runs once for MoviesFragment: it loads the first batch, then starts scroll paging with listener
 * kind 0.
 */
public final class AttachScrollListenerJob extends s5.i implements y5.p_2 {
    public final ArrayList items;
    public final MoviesFragment fragment;

    public AttachScrollListenerJob(MoviesFragment moviesFragment, ArrayList arrayList, q5.d_2 continuation) {
        super(2, continuation);
        this.fragment = moviesFragment;
        this.items = arrayList;
    }


    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        // The copy keeps the same fragment and list; only the continuation differs.
        return new AttachScrollListenerJob(this.fragment, items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachScrollListenerJob) create((H5.v_2) obj, (q5.d_2) obj2)).invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        MoviesFragment fragment = this.fragment;
        // A fragment that is no longer added gets neither the first load nor the listener.
        if (!fragment.isAdded()) {
            return n5.j_2.a;
        }
        // Load the first batch of rows
        fragment.addCategoryRows(0, fragment.columns);

        // Attach scroll listener
        NestedScrollView scrollView = (NestedScrollView) fragment.getBinding().scrollView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollLoadListener(fragment, this.items, 0)
        );

        return n5.j_2.a;
    }
}
