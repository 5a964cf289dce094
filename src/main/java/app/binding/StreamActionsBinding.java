/*
 * Holds the views of an item action sheet that its caller has already found and passes in; nothing
 * is inflated or looked up here, and getRoot hands back the linear layout as the sheet's root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The item action sheet (app.adapters.StreamActionsSheet, R.layout.sheet_stream_actions); variant 0 only. */
public final class StreamActionsBinding implements ViewBinding {
   /**
    * Stored as given; nothing in this class reads it.
    */
   public final int variant;
   public final LinearLayout rootLayout;
   public final TextView favoriteButton;
   public final TextView watchedButton;
   public final TextView titleText;

   public StreamActionsBinding(LinearLayout rootLayout, TextView favoriteButton, TextView watchedButton, TextView titleText, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.favoriteButton = favoriteButton;
      this.watchedButton = watchedButton;
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      return rootLayout;
   }
}
