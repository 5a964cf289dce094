/*
 * Binds a list layout made of a LinearLayout root, an ImageView, a second LinearLayout and a
 * RecyclerView. Two constructors take the same four types in different orders, and the order at
 * the call decides whether `variant` is 0 or 1. Both store the views in the same fields, and
 * getRoot returns `rootLayout` for either variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final LinearLayout rootLayout;
   public final ImageView imageView;
   public final LinearLayout bottomLayout;
   public final RecyclerView listView;

   /**
    * Passing the RecyclerView third gives variant 0; the overload below, with the LinearLayout
    * third, gives variant 1.
    */
   public ListBinding(
      LinearLayout rootLayout,
      ImageView imageView,
      RecyclerView listView,
      LinearLayout bottomLayout
   ) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.listView = listView;
      this.bottomLayout = bottomLayout;
   }

   @Override
   public final View getRoot() {
      switch (variant) {
         case 0:
            return rootLayout;
         default:
            return rootLayout;
      }
   }

   public ListBinding(
      LinearLayout rootLayout,
      ImageView imageView,
      LinearLayout bottomLayout,
      RecyclerView listView
   ) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.bottomLayout = bottomLayout;
      this.listView = listView;
   }
}
