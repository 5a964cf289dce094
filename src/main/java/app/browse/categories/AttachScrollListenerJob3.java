package app.browse.categories;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

/**
 * Runs once for CategoryListFragment: it loads the first categories, then attaches a listener
 * whose kind 2 falls to the default branch.
 */
public final class AttachScrollListenerJob3 extends s5.i implements y5.p_2 {
    public final ArrayList items;
    public final CategoryListFragment fragment;

    public AttachScrollListenerJob3(CategoryListFragment categoryListFragment, ArrayList arrayList, q5.d_2 continuation) {
        super(2, continuation);
        this.fragment = categoryListFragment;
        this.items = arrayList;
    }

    @Override
    public final q5.d_2 create(Object obj, q5.d_2 continuation) {
        // The copy keeps the same fragment and list; only the continuation differs.
        return new AttachScrollListenerJob3(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachScrollListenerJob3) create((H5.v_2) obj, (q5.d_2) obj2)).invokeSuspend(n5.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.q(obj);
        CategoryListFragment fragment = this.fragment;
        // A fragment that is no longer added gets neither the first load nor the listener.
        if (!fragment.isAdded()) {
            return n5.j_2.a;
        }
        // Load the first batch of categories
        fragment.loadCategories(0, fragment.columns);

        // Attach scroll listener
        NestedScrollView scrollView = (NestedScrollView) fragment.getBinding().scrollView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollLoadListener(fragment, this.items, 2)
        );

        return n5.j_2.a;
    }
}
