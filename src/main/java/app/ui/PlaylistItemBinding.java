/*
 * Holds the root and the five child views of the login options screen, as its caller hands them
 * in. The buttons arrive typed as Button and the logo as ImageView, but all are kept only as View,
 * so callers that need those types must cast.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the login-options screen (activity_login_options): the four option buttons and the
 * logo.
 */
public final class PlaylistItemBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final View firstButton;
   public final View secondButton;
   public final View thirdButton;
   public final View fourthButton;
   /**
    * Named as a container but given the logo image.
    */
   public final View logoContainer;

   public PlaylistItemBinding(
      ConstraintLayout root,
      Button firstButton,
      Button secondButton,
      Button thirdButton,
      Button fourthButton,
      ImageView logoContainer
   ) {
      this.root = root;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.fourthButton = fourthButton;
      this.logoContainer = logoContainer;
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
