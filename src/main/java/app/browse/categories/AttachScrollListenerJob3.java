/*
 * Category-list counterpart of the movie and series jobs. If the CategoryListFragment is still
 * added, it calls loadCategories for the first batch and attaches a kind 2 ScrollLoadListener.
 * create makes a fresh job with the same fragment and list for each continuation, and invoke runs
 * its invokeSuspend.
 */
package app.browse.categories;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public final class AttachScrollListenerJob3 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArrayList items;
    public final CategoryListFragment fragment;

    public AttachScrollListenerJob3(CategoryListFragment categoryListFragment, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = categoryListFragment;
        this.items = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AttachScrollListenerJob3(this.fragment, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachScrollListenerJob3) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result, so no categories load after an error.
        kotlin.ResultKt.throwOnFailure(obj);
        CategoryListFragment fragment = this.fragment;
        // Not added means no loading and no listener. The list passed in is kept only for the
        // listener's end-of-list check.
        if (!fragment.isAdded()) {
            return kotlin.Unit.INSTANCE;
        }
        // Load the first batch of categories
        fragment.loadCategories(0, fragment.columns);

        // Attach scroll listener
        NestedScrollView scrollView = (NestedScrollView) fragment.getBinding().scrollView;
        // Kept only while the scroll view is attached to the window.
        new ScrollLoadListener(fragment, this.items, 2).attachTo(scrollView);

        return kotlin.Unit.INSTANCE;
    }
}
