/*
 * Keeps the views of one channel row: favourite mark, logo, a progress bar, name and one extra
 * text. A variant number is stored with them, and the caller supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** A channel row of the live players' channel lists (R.layout.item_live_channel). */
public final class ChannelItemBinding implements ViewBinding {
   public final int variant;
   public final LinearLayout rootView;
   public final ImageView favoriteView;
   public final ShapeableImageView iconView;
   /**
    * The row's progress bar, passed in by the caller like every other view.
    */
   public final ProgressBar progressBar;
   public final TextView nameView;
   public final TextView extraView;

   /**
    * Arguments are assigned in declaration order; only the variant comes last.
    */
   public ChannelItemBinding(LinearLayout rootView, ImageView favoriteView, ShapeableImageView iconView,
         ProgressBar progressBar, TextView nameView, TextView extraView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.favoriteView = favoriteView;
      this.iconView = iconView;
      this.progressBar = progressBar;
      this.nameView = nameView;
      this.extraView = extraView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
