/*
 * Holds views found elsewhere: the constructor stores the frame root, five image views and an int
 * in final fields, and getRoot returns that root for the ViewBinding contract; nothing here
 * inflates or looks views up.
 */
package items;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the multi-screen layout chooser (activity_choose_multi_screen): the five layout
 * images, in the order of the choices 0 to 4.
 */
public final class PlaylistItemBinding implements ViewBinding {
   public final int variant;
   public final FrameLayout rootView;
   public final View firstImage;
   public final View secondImage;
   public final View thirdImage;
   public final View fourthImage;
   public final View fifthImage;

   /**
    * The images come in typed as ImageView but are stored as View, so callers see only View
    * members.
    */
   public PlaylistItemBinding(
      FrameLayout rootView,
      ImageView firstImage,
      ImageView secondImage,
      ImageView thirdImage,
      ImageView fourthImage,
      ImageView fifthImage,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.fourthImage = fourthImage;
      this.fifthImage = fifthImage;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
