/*
 * Keeps the root, content view and name text of one category row, plus a variant number, for a
 * caller that built them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A category row of the live player's channel-list overlay (R.layout.item_category). */
public final class CategoryItemBinding implements ViewBinding {
   public final int variant;
   public final LinearLayout rootView;
   /**
    * Typed View, so callers cast it if they need a specific widget.
    */
   public final View contentView;
   public final TextView nameView;

   /**
    * The variant is stored as given and not checked here.
    */
   public CategoryItemBinding(LinearLayout rootView, View contentView, TextView nameView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.contentView = contentView;
      this.nameView = nameView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
