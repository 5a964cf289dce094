/*
 * Binds a row with two texts and a clickable area, either by inflating item_epg_listing or by
 * binding a view that is already inflated. bind checks every required view and fails loudly if one
 * is missing. Callers of the count layout go through bind with their own root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

import views.ViewFinder;

/**
 * Binding of a two-line row with a click target: a catch-up programme (item_epg_listing: title in
 * `textView1`, time span in `textView2`) or a row of the flat category list (item_category_count:
 * name in `textView2`, count in `textView1`).
 */
public final class ItemEpgListingBinding implements ViewBinding {
   public final View root;
   public final TextView textView1;
   public final TextView textView2;
   public final View clickView;

   /**
    * Public, so a caller holding the views can skip the lookups in bind.
    */
   public ItemEpgListingBinding(View root, TextView textView1, TextView textView2, View clickView) {
      this.root = root;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.clickView = clickView;
   }

   public static ItemEpgListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attach false and adds the row by hand, so the binding's root is the row even
      // when attaching.
      View root = inflater.inflate(R.layout.item_epg_listing, parent, false);
      if (attachToParent) parent.addView(root);
      return bind(root);
   }

   /**
    * The id variable always holds the view being looked up, so a failure names the first missing
    * one. For example, if text_view1 is found but text_view2 is not, id is text_view2 when the
    * exception is thrown.
    */
   public static ItemEpgListingBinding bind(View root) {
      int id = R.id.text_view1;
      TextView textView1 = (TextView) ViewFinder.findChildViewById(id, root);
      if (textView1 != null) {
         id = R.id.text_view2;
         TextView textView2 = (TextView) ViewFinder.findChildViewById(id, root);
         if (textView2 != null) {
            id = R.id.click_view;
            View clickView = ViewFinder.findChildViewById(id, root);
            if (clickView != null) {
               return new ItemEpgListingBinding(root, textView1, textView2, clickView);
            }
         }
      }
      // getResourceName gives the full "package:id/name" form, which identifies the missing view
      // in the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
