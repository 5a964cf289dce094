/*
 * Holds the views of more than one layout in a single class. `variant` records which layout an
 * instance came from, so getRoot can cast `rootLayout` to the matching type. `inflate` builds
 * variant 0 from the main screen and nests a FormBinding for its content. `bind` checks an already
 * inflated tree and builds variant 2, and the LinearLayout constructor fixes variant 3. Required
 * children are found with ViewFinder.findChildViewById, and a missing one ends in a
 * NullPointerException carrying that resource's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevo.xtreamplayeranddownloader.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class DrawerBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final ViewGroup rootLayout;
   public final View contentView;
   /**
    * Typed Object because its content differs by variant: the nested FormBinding in variant 0, the
    * same RelativeLayout as `rootLayout` in variant 2, and a RecyclerView in variant 3.
    */
   public final Object extraData;

   public DrawerBinding(ViewGroup rootLayout, View contentView, Object extraData, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.contentView = contentView;
      this.extraData = extraData;
   }

   /**
    * Checks required children in a fixed order and sets `id` before each lookup, so on failure
    * `id` names the first absent child. The views at the first and last IDs are only tested for
    * presence, and the ImageView becomes `contentView`. The root is cast to RelativeLayout only
    * after the image is found, so a root of another type throws ClassCastException at that point.
    */
   public static DrawerBinding bind(View rootView) {
      int id = 2131361927;
      if ((LinearLayout) ViewFinder.findChildViewById(2131361927, rootView) != null) {
         id = 2131362046;
         ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362046, rootView);
         if (imageView != null) {
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            if ((LinearLayout) ViewFinder.findChildViewById(2131362600, rootView) != null) {
               return new DrawerBinding(rootLayout, imageView, rootLayout, 2);
            }
            id = 2131362600;
         }
      }

      // getResourceName turns the failed numeric ID into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Variant 0, the main screen: the drawer root, its content in `contentView`, and the content's
    * FormBinding (variant 0) in `extraData`.
    */
   public static DrawerBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_main, null, false);
      // The form's views are looked up under this content view, not under the drawer root.
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(R.id.main_content, root);
      FormBinding form = new FormBinding(content, content.findViewById(R.id.main_nav),
         (ImageView) content.findViewById(R.id.main_settings), (ImageView) content.findViewById(R.id.main_search),
         (FrameLayout) content.findViewById(R.id.main_container), (MediaRouteButton) content.findViewById(R.id.main_cast),
         (LinearLayout) content.findViewById(R.id.main_top), (TextView) content.findViewById(R.id.main_title));
      return new DrawerBinding((DrawerLayout) root, content, form, 0);
   }

   @Override
   public final View getRoot() {
      // Each case must cast to the type that the building constructor or factory stored. Variant 0
      // returns the DrawerLayout and variant 2 the RelativeLayout from `bind`. Variant 3, like any
      // unlisted value, returns a LinearLayout.
      switch (variant) {
         case 0:
            return (DrawerLayout) rootLayout;
         case 1:
            return (FrameLayout) rootLayout;
         case 2:
            return (RelativeLayout) rootLayout;
         case 3:
            return (LinearLayout) rootLayout;
         case 4:
            return (LinearLayout) rootLayout;
         case 5:
            return (LinearLayout) rootLayout;
         case 6:
            return (ConstraintLayout) rootLayout;
         case 7:
            return (LinearLayout) rootLayout;
         default:
            return (LinearLayout) rootLayout;
      }
   }

   /**
    * Fixes variant 3, so getRoot returns the LinearLayout root; the RecyclerView is kept in
    * `extraData`.
    */
   public DrawerBinding(LinearLayout rootLayout, ImageView imageView, LinearLayout contentView, RecyclerView extraData) {
      this.variant = 3;
      this.rootLayout = rootLayout;
      this.contentView = contentView;
      this.extraData = extraData;
   }
}
