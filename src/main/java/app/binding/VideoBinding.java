/*
 * Binds player-screen layouts through generic fields that hold different kinds of view in each
 * `variant`. `inflate` checks nine children of one layout and builds variant 1 through the general
 * constructor. `inflateWithIndicator` checks another layout, binds two included sub-layouts with
 * PlayerControlsBinding2.bind and DrawerBinding.bind, and builds variant 2. The two include fields
 * are typed Object, so they can hold either those nested bindings or plain views such as an
 * ImageView or a Button. getRoot casts `rootLayout` to the type each variant stores there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.videolan.libvlc.util.VLCVideoLayout;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class VideoBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final ViewGroup rootLayout;
   public final View contentLayout;
   /**
    * Holds the nested PlayerControlsBinding2 in variant 2, an ImageView in variant 1 and a Button
    * in variant 0.
    */
   public final Object includedBinding;
   /**
    * Holds the nested DrawerBinding in variant 2, a LinearLayout in variant 1 and a Button in
    * variant 0.
    */
   public final Object includedIconBinding;
   public final View progressIndicator;
   public final View bottomBar;
   public final View titleText;
   public final View videoLayout;
   public final View textView;
   public final View subtitleText;

   /**
    * The general constructor: the variant comes from the caller. Its parameter types restrict what
    * it can store, such as an ImageView in `includedBinding` and a MediaRouteButton in
    * `bottomBar`.
    */
   public VideoBinding(
      ViewGroup rootLayout,
      View contentLayout,
      ImageView includedBinding,
      View includedIconBinding,
      ImageView progressIndicator,
      MediaRouteButton bottomBar,
      ViewGroup titleText,
      ViewGroup videoLayout,
      View textView,
      View subtitleText,
      int variant
   ) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.includedBinding = includedBinding;
      this.includedIconBinding = includedIconBinding;
      this.progressIndicator = progressIndicator;
      this.bottomBar = bottomBar;
      this.titleText = titleText;
      this.videoLayout = videoLayout;
      this.textView = textView;
      this.subtitleText = subtitleText;
   }

   /**
    * Inflates without a parent and sets `id` before each lookup, so the exception names the first
    * absent child. The root must be a LinearLayout.
    */
   public static VideoBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558440, null, false);
      int id = 2131361869;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131361869, root);
      if (frameLayout != null) {
         id = 2131361951;
         ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131361951, root);
         if (imageView != null) {
            id = 2131362149;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362149, root);
            if (linearLayout != null) {
               id = 2131362419;
               ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131362419, root);
               if (imageView2 != null) {
                  id = 2131362494;
                  MediaRouteButton routeButton = (MediaRouteButton) ViewFinder.findChildViewById(2131362494, root);
                  if (routeButton != null) {
                     id = 2131362774;
                     RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362774, root);
                     if (recyclerView != null) {
                        id = 2131363022;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(2131363022, root);
                        if (linearLayout2 != null) {
                           id = 2131363065;
                           TextView titleText = (TextView) ViewFinder.findChildViewById(2131363065, root);
                           if (titleText != null) {
                              id = 2131363085;
                              TextView subtitleText = (TextView) ViewFinder.findChildViewById(2131363085, root);
                              if (subtitleText != null) {
                                 // The field names do not follow the contents here. The
                                 // RecyclerView lands in `titleText`, the second LinearLayout in
                                 // `videoLayout`, the first LinearLayout in `includedIconBinding`,
                                 // and the TextView at the eighth ID in `textView`.
                                 return new VideoBinding(
                                    (LinearLayout) root,
                                    frameLayout,
                                    imageView,
                                    linearLayout,
                                    imageView2,
                                    routeButton,
                                    recyclerView,
                                    linearLayout2,
                                    titleText,
                                    subtitleText,
                                    1
                                 );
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

   /**
    * Binds each included view as soon as it is found. A missing child inside the DrawerBinding
    * include therefore throws from DrawerBinding.bind, with that child's name, before the later
    * lookups here run.
    */
   public static VideoBinding inflateWithIndicator(LayoutInflater inflater) {
      View root = inflater.inflate(2131558481, null, false);
      int id = 2131362021;
      TextView textView = (TextView) ViewFinder.findChildViewById(2131362021, root);
      if (textView != null) {
         id = 2131362318;
         LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362318, root);
         if (linearLayout != null) {
            id = 2131362390;
            View includedView = ViewFinder.findChildViewById(2131362390, root);
            if (includedView != null) {
               PlayerControlsBinding2 includedBinding = PlayerControlsBinding2.bind(includedView);
               id = 2131362391;
               View includedIconView = ViewFinder.findChildViewById(2131362391, root);
               if (includedIconView != null) {
                  DrawerBinding includedIconBinding = DrawerBinding.bind(includedIconView);
                  id = 2131362707;
                  CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(2131362707, root);
                  if (progressIndicator != null) {
                     id = 2131363093;
                     TextView tvBufferValue = (TextView) ViewFinder.findChildViewById(2131363093, root);
                     if (tvBufferValue != null) {
                        id = 2131363094;
                        LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(2131363094, root);
                        if (bottomBar != null) {
                           id = 2131363110;
                           TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363110, root);
                           if (textView3 != null) {
                              id = 2131363147;
                              VLCVideoLayout videoLayout = (VLCVideoLayout) ViewFinder.findChildViewById(2131363147, root);
                              if (videoLayout != null) {
                                 // Maps through the variant 2 constructor. The TextView at the
                                 // first ID goes to `textView`, the LinearLayout to
                                 // `contentLayout`, `tvBufferValue` to `subtitleText`, the last
                                 // TextView to `titleText`, and the VLCVideoLayout to
                                 // `videoLayout`.
                                 return new VideoBinding((FrameLayout) root, textView, linearLayout, includedBinding, includedIconBinding, progressIndicator, tvBufferValue, bottomBar, textView3, videoLayout);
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
      // Variant 0 stores a ConstraintLayout, variant 1 a LinearLayout and variant 2 a FrameLayout,
      // and each case casts to match.
      switch (variant) {
         case 0:
            return (ConstraintLayout) rootLayout;
         case 1:
            return (LinearLayout) rootLayout;
         case 2:
            return (FrameLayout) rootLayout;
         default:
            return (FrameLayout) rootLayout;
      }
   }

   public VideoBinding(
      FrameLayout rootLayout,
      TextView textView,
      LinearLayout contentLayout,
      PlayerControlsBinding2 includedBinding,
      DrawerBinding includedIconBinding,
      CircularProgressIndicator progressIndicator,
      TextView subtitleText,
      LinearLayout bottomBar,
      TextView titleText,
      VLCVideoLayout videoLayout
   ) {
      this.variant = 2;
      this.rootLayout = rootLayout;
      this.textView = textView;
      this.contentLayout = contentLayout;
      this.includedBinding = includedBinding;
      this.includedIconBinding = includedIconBinding;
      this.progressIndicator = progressIndicator;
      this.subtitleText = subtitleText;
      this.bottomBar = bottomBar;
      this.titleText = titleText;
      this.videoLayout = videoLayout;
   }

   /**
    * Variant 0: two Buttons fill the Object-typed include fields, and three MaterialCardViews go
    * to `progressIndicator`, `bottomBar` and `titleText`. A LinearProgressIndicator goes to
    * `videoLayout`.
    */
   public VideoBinding(
      ConstraintLayout rootLayout,
      Button includedBinding,
      Button includedIconBinding,
      MaterialCardView progressIndicator,
      MaterialCardView bottomBar,
      MaterialCardView titleText,
      ConstraintLayout contentLayout,
      LinearProgressIndicator videoLayout,
      TextView textView,
      TextView subtitleText
   ) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.includedBinding = includedBinding;
      this.includedIconBinding = includedIconBinding;
      this.progressIndicator = progressIndicator;
      this.bottomBar = bottomBar;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.videoLayout = videoLayout;
      this.textView = textView;
      this.subtitleText = subtitleText;
   }
}
