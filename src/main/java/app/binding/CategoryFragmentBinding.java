/*
 * Holds references for two different layouts in one class. Each constructor fills its own set of
 * fields and sets the other set to null, and keeps the variant number exactly as passed. Callers
 * must read only the fields of the variant they built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One holder shared by several layouts; `variant` records which constructor filled it and the
 * fields the other variant fills stay null. Variant 1: the playlists list (activity_my_playlists).
 * Variant 2: the M3U playlist info (category_fragment).
 */
public final class CategoryFragmentBinding implements ViewBinding {
   /**
    * Nothing ties this number to the constructor used: it is stored unchecked.
    */
   public final int variant;
   public final ConstraintLayout rootView;
   /**
    * Fields are typed View so either layout's views fit. Callers cast to TextView, LinearLayout or
    * RecyclerView before using type-specific calls.
    */
   public final View addButton;
   public final View contentLayout;
   public final View recyclerView;
   public final View layout;
   public final View nameText;
   public final View urlText;

   /**
    * The list-screen constructor. Java picks between the two overloads by the second argument's
    * type (TextView versus LinearLayout), so a bare null there makes the call ambiguous.
    */
   public CategoryFragmentBinding(
      ConstraintLayout rootView,
      TextView addButton,
      LinearLayout contentLayout,
      RecyclerView recyclerView,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.addButton = addButton;
      this.contentLayout = contentLayout;
      this.recyclerView = recyclerView;
      // The info layout's fields stay null in this variant.
      this.layout = null;
      this.nameText = null;
      this.urlText = null;
   }

   public CategoryFragmentBinding(
      ConstraintLayout rootView,
      LinearLayout layout,
      TextView nameText,
      TextView urlText,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.layout = layout;
      this.nameText = nameText;
      this.urlText = urlText;
      // The list layout's fields stay null in this variant.
      this.addButton = null;
      this.contentLayout = null;
      this.recyclerView = null;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }
}
