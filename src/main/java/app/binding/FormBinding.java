/*
 * Binds several form layouts through eight view fields whose meaning depends on `variant`, and
 * getRoot picks both the field and the cast that hold the root for that variant. The one-argument
 * `inflate` verifies each required child with ViewFinder and builds variant 1. The three-argument
 * `inflate` builds variant 2 for the audio-sync dialog from plain findViewById lookups. Three
 * constructors take eight arguments and differ only in their parameter types, so the static types
 * at a call site decide which variant is set. The getters at the end give the reused fields the
 * names each screen uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.evrevo.xtreamplayeranddownloader.R;
import views.ViewFinder;

public final class FormBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final LinearLayout rootLayout;
   public final ImageView imageView;
   public final View linearRow;
   public final View inputField;
   public final View progressBar;
   public final View frameContainer;
   public final View listView;
   public final TextView titleText;

   /**
    * Variant 2. The parameter order is not the field order: the third argument goes to
    * `titleText`. In the audio-sync dialog, btn_increase therefore lands there and btn_decrease
    * lands in `linearRow`.
    */
   public FormBinding(
      LinearLayout rootLayout,
      ImageView imageView,
      TextView titleText,
      TextView linearRow,
      TextView inputField,
      ImageView progressBar,
      TextView frameContainer,
      TextView listView
   ) {
      this.variant = 2;
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.titleText = titleText;
      this.linearRow = linearRow;
      this.inputField = inputField;
      this.progressBar = progressBar;
      this.frameContainer = frameContainer;
      this.listView = listView;
   }

   /**
    * Inflates without a parent and sets `id` before each lookup, so the exception names the first
    * absent child. The views at the fourth and eighth IDs are only checked, not kept.
    */
   public static FormBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558467, null, false);
      int id = 2131361951;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131361951, root);
      if (imageView != null) {
         id = 2131362149;
         LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362149, root);
         if (linearLayout != null) {
            id = 2131362256;
            EditText editText = (EditText) ViewFinder.findChildViewById(2131362256, root);
            if (editText != null) {
               id = 2131362419;
               if ((ImageView) ViewFinder.findChildViewById(2131362419, root) != null) {
                  id = 2131362455;
                  ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131362455, root);
                  if (progressBar != null) {
                     id = 2131362504;
                     FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362504, root);
                     if (frameLayout != null) {
                        id = 2131362774;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362774, root);
                        if (recyclerView != null) {
                           id = 2131363065;
                           if ((TextView) ViewFinder.findChildViewById(2131363065, root) != null) {
                              id = 2131363085;
                              TextView subtitle = (TextView) ViewFinder.findChildViewById(2131363085, root);
                              if (subtitle != null) {
                                 // The argument types (LinearLayout, ImageView, LinearLayout,
                                 // EditText, ProgressBar, FrameLayout, RecyclerView, TextView)
                                 // match only the variant 1 constructor. The last TextView is
                                 // stored as `titleText`.
                                 return new FormBinding((LinearLayout) root, imageView, linearLayout, editText, progressBar, frameLayout, recyclerView, subtitle);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      // Variants 0 and 11 keep their root in `linearRow`, because `rootLayout` is typed
      // LinearLayout and cannot hold a ConstraintLayout or a RelativeLayout. Variant 2 falls to
      // the default and returns `rootLayout`.
      switch (variant) {
         case 0:
            return (ConstraintLayout) linearRow;
         case 1:
            return rootLayout;
         case 11:
            return (RelativeLayout) linearRow;
         default:
            return rootLayout;
      }
   }

   /**
    * Variant 0, built by DrawerBinding.inflate. There, main_content goes to `linearRow`, main_nav
    * to `inputField`, main_cast to `listView`, main_top to `rootLayout` and main_title to
    * `titleText`.
    */
   public FormBinding(
      ConstraintLayout linearRow,
      View inputField,
      ImageView imageView,
      ImageView progressBar,
      FrameLayout frameContainer,
      MediaRouteButton listView,
      LinearLayout rootLayout,
      TextView titleText
   ) {
      this.variant = 0;
      this.linearRow = linearRow;
      this.inputField = inputField;
      this.imageView = imageView;
      this.progressBar = progressBar;
      this.frameContainer = frameContainer;
      this.listView = listView;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
   }

   public FormBinding(
      LinearLayout rootLayout,
      ImageView imageView,
      LinearLayout linearRow,
      EditText inputField,
      ProgressBar progressBar,
      FrameLayout frameContainer,
      RecyclerView listView,
      TextView titleText
   ) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.linearRow = linearRow;
      this.inputField = inputField;
      this.progressBar = progressBar;
      this.frameContainer = frameContainer;
      this.listView = listView;
      this.titleText = titleText;
   }

   /**
    * Variant 11, the parent password prompt: the RelativeLayout root is kept in `linearRow`, its
    * two buttons in `titleText` and `frameContainer`, the password field in `inputField`.
    */
   public FormBinding(RelativeLayout linearRow, TextView titleText, TextView frameContainer, EditText inputField, int variant) {
      // Every final field must be assigned, so the fields this prompt does not use are set to
      // null. Only variant 11 makes getRoot return the RelativeLayout stored in `linearRow`.
      this.variant = variant;
      this.linearRow = linearRow;
      this.titleText = titleText;
      this.frameContainer = frameContainer;
      this.inputField = inputField;
      this.rootLayout = null;
      this.imageView = null;
      this.progressBar = null;
      this.listView = null;
   }

   /**
    * Variant 2, the audio-sync dialog (PlayerOverlayFragment) over R.layout.dialog_audio_sync: close
    * button in `imageView`, increase/decrease in `titleText`/`linearRow`, reset in `inputField`,
    * the sync marker in `progressBar`, the all-videos value in `frameContainer`, the delay in
    * `listView`.
    */
   public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout parameters, while `false` keeps the inflater from attaching the
      // view. The next line attaches it explicitly, so a true flag needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_audio_sync, parent, false);
      if (attachToParent) parent.addView(root);
      return new FormBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.btn_close),
         (TextView) root.findViewById(R.id.btn_increase), (TextView) root.findViewById(R.id.btn_decrease),
         (TextView) root.findViewById(R.id.btn_reset), (ImageView) root.findViewById(R.id.iv_audio_stream),
         (TextView) root.findViewById(R.id.tv_all_videos_value), (TextView) root.findViewById(R.id.tv_sync));
   }

   // The audio-sync dialog's names for its views.
   public TextView getTvAllVideosValue() {
      // Throws ClassCastException unless `frameContainer` holds a TextView, as it does in variants
      // 2 and 11. In variants 0 and 1 it holds a FrameLayout.
      return (TextView) frameContainer;
   }

   /**
    * This getter and the two below all return the same `progressBar` field, which in variant 2 is
    * the iv_audio_stream ImageView.
    */
   public View getHeaderLayout() {
      return progressBar;
   }

   public View getSyncMarker() {
      return progressBar;
   }

   public View getIndicatorImage() {
      return progressBar;
   }

   // The password prompt's names for its views.
   public TextView getActionText() {
      // In variant 11 this is one of the prompt's two buttons; `getFooterText` returns the other.
      return titleText;
   }

   public TextView getFooterText() {
      return (TextView) frameContainer;
   }

   /**
    * Variants 1 and 11 store an EditText in `inputField`. In variant 2 it holds btn_reset, a
    * TextView, so this cast throws there.
    */
   public EditText getPasswordField() {
      return (EditText) inputField;
   }
}
