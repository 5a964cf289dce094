/*
 * Covers several small item layouts with five generic view fields whose meaning shifts with
 * `variant`. The two factories inflate into a given parent without attaching, check each required
 * child with ViewFinder, and build variants 7 and 5. The other constructors each fix their own
 * variant, except the two six-argument ones, which take it from the caller. Several constructors
 * share an arity, so the static argument types decide which one runs and which fields receive
 * which views. getRoot reads `rootView`, `textView` or `linearContainer`, depending on where each
 * variant keeps its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class ItemBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final View rootView;
   public final View textView;
   public final View imageView;
   public final View linearContainer;
   public final View secondaryView;

   /**
    * The general form: the second argument goes to `textView` and the third to `imageView`. The
    * ImageView overload below swaps these two.
    */
   public ItemBinding(ViewGroup rootView, View textView, View imageView, View linearContainer, View secondaryView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.textView = textView;
      this.imageView = imageView;
      this.linearContainer = linearContainer;
      this.secondaryView = secondaryView;
   }

   /**
    * Sets `id` before each lookup, so the exception names the first absent child. The root is cast
    * to RelativeLayout only after the three images are found.
    */
   public static ItemBinding inflateInFrame(LayoutInflater inflater, FrameLayout parent) {
      View root = inflater.inflate(2131558597, parent, false);
      int id = 2131361961;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131361961, root);
      if (imageView != null) {
         id = 2131362039;
         ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131362039, root);
         if (imageView2 != null) {
            id = 2131362426;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(2131362426, root);
            if (shapeableImageView != null) {
               RelativeLayout rootLayout = (RelativeLayout) root;
               id = 2131363119;
               TextView textView = (TextView) ViewFinder.findChildViewById(2131363119, root);
               if (textView != null) {
                  // The types here are RelativeLayout, ImageView, ImageView, ShapeableImageView,
                  // TextView and int. Both six-argument constructors accept them, and Java picks
                  // the more specific ImageView one. As a result, the first image goes to
                  // `imageView` and the second to `textView`.
                  return new ItemBinding(rootLayout, imageView, imageView2, shapeableImageView, textView, 7);
               }
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Uses the same checking pattern, this time building variant 5.
    */
   public static ItemBinding inflateInList(LayoutInflater inflater, LinearLayout parent) {
      View root = inflater.inflate(2131558575, parent, false);
      int id = 2131361989;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131361989, root);
      if (linearLayout != null) {
         id = 2131362774;
         RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362774, root);
         if (recyclerView != null) {
            id = 2131363056;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131363056, root);
            if (textView != null) {
               id = 2131363085;
               TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363085, root);
               if (textView2 != null) {
                  // Resolves to the variant 5 constructor, whose first parameter is
                  // `linearContainer`. The inflated root lands there and the inner LinearLayout
                  // lands in `rootView`, which is why getRoot returns `linearContainer` for
                  // variant 5.
                  return new ItemBinding((LinearLayout) root, linearLayout, recyclerView, textView, textView2);
               }
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      // Variant 2 keeps its FrameLayout root in `textView`. Variants 5 and 9, and any unlisted
      // value, keep it in `linearContainer`.
      switch (variant) {
         case 0:
            return (ConstraintLayout) rootView;
         case 1:
            return (ConstraintLayout) rootView;
         case 2:
            return (FrameLayout) textView;
         case 3:
            return (ConstraintLayout) rootView;
         case 4:
            return (ConstraintLayout) rootView;
         case 5:
            return (LinearLayout) linearContainer;
         case 6:
            return (MaterialCardView) rootView;
         case 7:
            return (RelativeLayout) rootView;
         case 8:
            return (RelativeLayout) rootView;
         default:
            return (LinearLayout) linearContainer;
      }
   }

   public ItemBinding(ViewGroup rootView, ImageView imageView, ImageView textView, ImageView linearContainer, TextView secondaryView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
      this.linearContainer = linearContainer;
      this.secondaryView = secondaryView;
   }

   public ItemBinding(
      LinearLayout linearContainer,
      LinearLayout rootView,
      RecyclerView secondaryView,
      TextView textView,
      TextView imageView
   ) {
      this.variant = 5;
      this.linearContainer = linearContainer;
      this.rootView = rootView;
      this.secondaryView = secondaryView;
      this.textView = textView;
      this.imageView = imageView;
   }

   /**
    * Variant 2: the FrameLayout root goes to `textView`, and `rootView` holds an ImageView.
    */
   public ItemBinding(FrameLayout textView, ImageView imageView, ImageView rootView, ImageView secondaryView, LinearLayout linearContainer) {
      this.variant = 2;
      this.textView = textView;
      this.imageView = imageView;
      this.rootView = rootView;
      this.secondaryView = secondaryView;
      this.linearContainer = linearContainer;
   }

   public ItemBinding(
      ConstraintLayout rootView,
      ImageView imageView,
      LinearLayout linearContainer,
      RecyclerView secondaryView,
      TextView textView
   ) {
      this.variant = 1;
      this.rootView = rootView;
      this.imageView = imageView;
      this.linearContainer = linearContainer;
      this.secondaryView = secondaryView;
      this.textView = textView;
   }

   /**
    * Variant 9: `rootView` holds a TextView and three EditTexts fill the other view fields. The
    * LinearLayout root sits in `linearContainer`, where getRoot's default branch finds it.
    */
   public ItemBinding(
      LinearLayout linearContainer,
      TextView rootView,
      EditText textView,
      EditText imageView,
      EditText secondaryView
   ) {
      this.variant = 9;
      this.linearContainer = linearContainer;
      this.rootView = rootView;
      this.textView = textView;
      this.imageView = imageView;
      this.secondaryView = secondaryView;
   }

   /**
    * Variant 3: the two spinners are kept in `textView` and `linearContainer`.
    */
   public ItemBinding(
      ConstraintLayout rootView,
      ImageView imageView,
      RecyclerView secondaryView,
      AppCompatSpinner textView,
      AppCompatSpinner linearContainer
   ) {
      this.variant = 3;
      this.rootView = rootView;
      this.imageView = imageView;
      this.secondaryView = secondaryView;
      this.textView = textView;
      this.linearContainer = linearContainer;
   }
}
