/*
 * Binds a grid screen's views, which the caller passes to a single constructor; no factory
 * inflates them here. Every view is stored twice, once under a generic name and once under the
 * name the grid screens use, and both fields refer to the same object. getRoot returns `rootView`
 * uncast for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.evrevo.xtreamplayeranddownloader.AutofitGridRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final View rootView;
   public final ImageView imageView;
   public final ImageView imageView2;
   public final ImageView imageView3;
   public final LinearLayout linearLayout;
   public final EditText inputField;
   public final MediaRouteButton routeButton;
   public final AutofitGridRecyclerView recyclerView;
   public final LinearLayout linearLayout2;
   public final TextView titleText;
   // The grid screens' names for the same views: the back, search and categories buttons, the
   // search field, the grid and the top bar.
   public final ImageView firstImageView;
   public final ImageView secondImageView;
   public final ImageView thirdImageView;
   public final EditText editText;
   public final AutofitGridRecyclerView gridView;
   public final LinearLayout topBar;
   /**
    * Set from the same argument as `topBar`, so both fields name one LinearLayout.
    */
   public final LinearLayout footerLayout;

   public GridBinding(
      View rootView,
      ImageView imageView,
      ImageView imageView2,
      ImageView imageView3,
      LinearLayout linearLayout,
      EditText inputField,
      MediaRouteButton routeButton,
      AutofitGridRecyclerView recyclerView,
      LinearLayout linearLayout2,
      TextView titleText,
      int variant
   ) {
      // The alias assignments below copy references, not views. A listener or visibility change
      // made through `gridView` is therefore seen through `recyclerView` as well.
      this.variant = variant;
      this.rootView = rootView;
      this.imageView = imageView;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.linearLayout = linearLayout;
      this.inputField = inputField;
      this.routeButton = routeButton;
      this.recyclerView = recyclerView;
      this.linearLayout2 = linearLayout2;
      this.titleText = titleText;
      this.firstImageView = imageView;
      this.secondImageView = imageView2;
      this.thirdImageView = imageView3;
      this.editText = inputField;
      this.gridView = recyclerView;
      this.topBar = linearLayout2;
      this.footerLayout = linearLayout2;
   }

   @Override
   public final View getRoot() {
      // Both branches return the same field, so the variant does not change the result.
      switch (variant) {
         case 0:
            return rootView;
         default:
            return rootView;
      }
   }
}
