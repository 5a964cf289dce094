package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

import views.ViewFinder;

/**
 * Binding of a content tab (fragment_category_list): the loading indicator, the scroll view with
 * the nested category rows, and the flat category list. The live tab names the scroll view
 * `nestedScroll`, its content `container` and the list `recycler`; the movie and series tabs say
 * `scrollView`, `listContainer` and `recyclerView`. Each pair holds the same view.
 */
public final class PlaylistItemBinding implements ViewBinding {
   public final FrameLayout root;
   public final ProgressBar loading;
   public final NestedScrollView scrollView;
   public final NestedScrollView nestedScroll;
   public final LinearLayout listContainer;
   public final LinearLayout container;
   public final RecyclerView recyclerView;
   public final RecyclerView recycler;

   public PlaylistItemBinding(
      FrameLayout root,
      ProgressBar loading,
      NestedScrollView scrollView,
      LinearLayout listContainer,
      RecyclerView recyclerView
   ) {
      this.root = root;
      this.loading = loading;
      this.scrollView = scrollView;
      this.nestedScroll = scrollView;
      this.listContainer = listContainer;
      this.container = listContainer;
      this.recyclerView = recyclerView;
      this.recycler = recyclerView;
   }

   public static PlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
      int id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewFinder.findChildViewById(id, root);
      if (loading != null) {
         id = R.id.nested_scroll;
         NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, root);
         if (scrollView != null) {
            id = R.id.list_container;
            LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (listContainer != null) {
               id = R.id.recycler_view;
               RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
               if (recyclerView != null) {
                  return new PlaylistItemBinding((FrameLayout) root, loading, scrollView, listContainer, recyclerView);
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
