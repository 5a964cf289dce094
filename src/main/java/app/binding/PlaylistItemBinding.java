package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

import views.ViewFinder;

/**
 * One binding shared by two layouts; the fields of the other layout stay null.
 * <ul>
 * <li>The movie player's subtitle sheet (R.layout.sheet_subtitle_tracks, {@link #inflate(LayoutInflater, ViewGroup, boolean)}):
 * online search, style settings, a file, the tracks.</li>
 * <li>A content tab (R.layout.fragment_category_list, {@link #inflate(LayoutInflater, ViewGroup)}): the
 * loading indicator, the scroll view with the nested category rows, and the flat category list.
 * The live tab names the scroll view `nestedScroll`, its content `container` and the list
 * `recycler`; the movie and series tabs say `scrollView`, `listContainer` and `recyclerView`. Each
 * pair holds the same view.</li>
 * </ul>
 */
public final class PlaylistItemBinding implements ViewBinding {
   public final View root;
   public final ImageView closeButton;
   public final TextView optionOne;
   public final TextView optionTwo;
   public final TextView optionThree;
   public final RecyclerView trackList;
   public final ProgressBar loading;
   public final NestedScrollView scrollView;
   public final NestedScrollView nestedScroll;
   public final LinearLayout listContainer;
   public final LinearLayout container;
   public final RecyclerView recyclerView;
   public final RecyclerView recycler;

   private PlaylistItemBinding(View root) {
      this.root = root;
      closeButton = root.findViewById(R.id.sheet_close_button);
      optionOne = root.findViewById(R.id.trackButton);
      optionTwo = root.findViewById(R.id.optionsButton);
      optionThree = root.findViewById(R.id.menuButton);
      trackList = root.findViewById(R.id.sheet_track_list);
      loading = null;
      scrollView = nestedScroll = null;
      listContainer = container = null;
      recyclerView = recycler = null;
   }

   public PlaylistItemBinding(
      View root,
      ProgressBar loading,
      NestedScrollView scrollView,
      LinearLayout listContainer,
      RecyclerView recyclerView
   ) {
      this.root = root;
      this.closeButton = null;
      this.optionOne = optionTwo = optionThree = null;
      this.trackList = null;
      this.loading = loading;
      this.scrollView = scrollView;
      this.nestedScroll = scrollView;
      this.listContainer = listContainer;
      this.container = listContainer;
      this.recyclerView = recyclerView;
      this.recycler = recyclerView;
   }

   public static PlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      return new PlaylistItemBinding(inflater.inflate(R.layout.sheet_subtitle_tracks, parent, attach));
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
                  return new PlaylistItemBinding(root, loading, scrollView, listContainer, recyclerView);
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
