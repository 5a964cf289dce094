/*
 * Pages more content into one of three fragments as the user nears the bottom of its
 * NestedScrollView. The kind picks the fragment type: 0 for MoviesFragment, 1 for SeriesFragment,
 * anything else for CategoryListFragment. The target must be that type, or onScrollChanged throws
 * ClassCastException. Each scroll event near the bottom advances the fragment's position counter
 * by one and requests another batch, until the counter reaches the last index of items.
 */
package app.browse.categories;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.evrevo.xtreamplayeranddownloader.business.BaseFragment;

import java.util.ArrayList;

public final class ScrollLoadListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final ArrayList items;
    public final BaseFragment target;

    public ScrollLoadListener(BaseFragment baseFragment, ArrayList arrayList, int i) {
        this.kind = i;
        this.target = baseFragment;
        this.items = arrayList;
    }

    /** Listens to scrollView's window scrolls only while scrollView is attached to the window. */
    public final void attachTo(View scrollView) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        // The listener is bound to the current ViewTreeObserver at once. The attach-state listener
        // then re-registers it on every attach and drops it on every detach.
        scrollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding keeps a re-attached view from holding two registrations
                // and loading each batch twice.
                v.getViewTreeObserver().removeOnScrollChangedListener(ScrollLoadListener.this);
                v.getViewTreeObserver().addOnScrollChangedListener(ScrollLoadListener.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(ScrollLoadListener.this);
            }
        });
    }

    @Override
    public final void onScrollChanged() {
        // Loads the next batch once the content is scrolled to within 300px of its bottom
        switch (kind) {
            case 0:
                MoviesFragment fragment = (MoviesFragment) this.target;
                NestedScrollView scrollView =
                        (NestedScrollView) fragment.getBinding().scrollView;
                // Remaining distance is child height minus scrollY minus viewport height. For
                // example, 5000 - 3800 - 1000 = 200, which is under 300, so loading goes on; 5000
                // - 3000 - 1000 = 1000 returns. getChildAt(0) requires the scroll view to have a
                // child.
                if ((scrollView.getChildAt(0).getHeight() - scrollView.getScrollY())
                        - scrollView.getHeight() >= 300) return;
                int i = fragment.lastBoundPosition;
                // Stops at the last index. With 10 items, position 8 advances to 9, and then 9 >=
                // 9 ends paging. An empty list gives -1, so nothing more ever loads.
                if (i >= items.size() - 1) return;
                fragment.lastBoundPosition = i + 1;
                // Later batches start at the new position with batchSize, while the attaching job
                // asks for the first batch at 0 with columns.
                fragment.addCategoryRows(fragment.lastBoundPosition, fragment.batchSize);
                return;
            case 1:
                SeriesFragment fragment2 = (SeriesFragment) this.target;
                NestedScrollView scrollView2 =
                        (NestedScrollView) fragment2.getBinding().scrollView;
                if ((scrollView2.getChildAt(0).getHeight() - scrollView2.getScrollY())
                        - scrollView2.getHeight() >= 300) return;
                int i2 = fragment2.lastBoundPosition;
                if (i2 >= items.size() - 1) return;
                fragment2.lastBoundPosition = i2 + 1;
                fragment2.addCategoryRows(fragment2.lastBoundPosition, fragment2.batchSize);
                return;
            default:
                CategoryListFragment fragment3 = (CategoryListFragment) this.target;
                NestedScrollView scrollView3 =
                        (NestedScrollView) fragment3.getBinding().scrollView;
                if ((scrollView3.getChildAt(0).getHeight() - scrollView3.getScrollY())
                        - scrollView3.getHeight() >= 300) return;
                // Categories keep their counter in loadedCount and pass rows as the count, instead
                // of lastBoundPosition and batchSize.
                int i3 = fragment3.loadedCount;
                if (i3 >= items.size() - 1) return;
                fragment3.loadedCount = i3 + 1;
                fragment3.loadCategories(fragment3.loadedCount, fragment3.rows);
                return;
        }
    }
}
