/*
 * Serves six layouts through eleven generic fields whose meaning depends on `variant`.
 * `inflate(inflater)` builds variant 2 for the themes screen and `inflateItemInfo` builds variant
 * 1 for the M3U item page, both with plain findViewById. `inflate(inflater, parent)` checks eleven
 * children through ViewFinder and builds variant 4. Variants 0, 3 and 5 come only from their
 * constructors. Several constructors take eleven arguments, so the static types at a call site
 * pick the constructor, the variant and the field each view lands in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.evrevo.xtreamplayeranddownloader.R;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class PlayerControlsBinding implements ViewBinding {
   // Selects which layout this shared binding class currently represents
   public final int variant;
   public final View rootView;
   public final View headerLayout;
   public final View container;
   public final View iconView;
   public final View routeButton;
   public final View progressBar;
   public final View footerText;
   public final ImageView imageView;
   public final View secondaryImage;
   public final TextView titleText;
   public final View subtitleText;

   /**
    * Variant 1. From inflateItemInfo, btn_watch1 goes to `container`, btn_download to
    * `headerLayout`, the backdrop to `secondaryImage`, the logo to `iconView` and pb_percent to
    * `progressBar`. tv_name, tv_category and tv_type go to `titleText`, `subtitleText` and
    * `footerText`.
    */
   public PlayerControlsBinding(
      FrameLayout rootView,
      ImageView imageView,
      LinearLayout container,
      LinearLayout headerLayout,
      ImageView secondaryImage,
      ImageView iconView,
      MediaRouteButton routeButton,
      ProgressBar progressBar,
      TextView titleText,
      TextView subtitleText,
      TextView footerText
   ) {
      this.variant = 1;
      this.rootView = rootView;
      this.imageView = imageView;
      this.container = container;
      this.headerLayout = headerLayout;
      this.secondaryImage = secondaryImage;
      this.iconView = iconView;
      this.routeButton = routeButton;
      this.progressBar = progressBar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
   }

   /**
    * The themes screen (R.layout.activity_themes): builds variant 2, the back button, the
    * container and the seven theme buttons in their group.
    */
   public static PlayerControlsBinding inflate(LayoutInflater inflater) {
      // Plain findViewById returns null for an absent ID, so a missing view leaves its field null
      // instead of throwing.
      View root = inflater.inflate(R.layout.activity_themes, null, false);
      // The RadioButton arguments match only the variant 2 constructor. theme_button1 lands in
      // `headerLayout`, theme_button7 in `titleText`, and the RadioGroup in `subtitleText`.
      return new PlayerControlsBinding((FrameLayout) root, (ImageView) root.findViewById(R.id.back_button),
         (LinearLayout) root.findViewById(R.id.container), (RadioButton) root.findViewById(R.id.theme_button1),
         (RadioButton) root.findViewById(R.id.theme_button2), (RadioButton) root.findViewById(R.id.theme_button3),
         (RadioButton) root.findViewById(R.id.theme_button4), (RadioButton) root.findViewById(R.id.theme_button5),
         (RadioButton) root.findViewById(R.id.theme_button6), (RadioButton) root.findViewById(R.id.theme_button7),
         (RadioGroup) root.findViewById(R.id.theme_group));
   }

   /**
    * The M3U item page (R.layout.activity_m3u_item_info), variant 1: back button, play and
    * download buttons, backdrop, logo, cast button, progress, name, category and type.
    */
   public static PlayerControlsBinding inflateItemInfo(LayoutInflater inflater) {
      View root = inflater.inflate(com.evrevo.xtreamplayeranddownloader.R.layout.activity_m3u_item_info, null, false);
      // A FrameLayout first and a MediaRouteButton seventh match only the variant 1 constructor.
      return new PlayerControlsBinding(
         (FrameLayout) root,
         (ImageView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.btn_back),
         (LinearLayout) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.btn_watch1),
         (LinearLayout) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.btn_download),
         (ImageView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.iv_backdrop),
         (ImageView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.iv_logo),
         (MediaRouteButton) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.media_route_btn),
         (ProgressBar) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.pb_percent),
         (TextView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.tv_name),
         (TextView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.tv_category),
         (TextView) root.findViewById(com.evrevo.xtreamplayeranddownloader.R.id.tv_type)
      );
   }

   /**
    * Inflates into the parent without attaching, and sets `id` before each of the eleven lookups
    * so the exception names the first absent child. The TextView at the eighth ID is only checked,
    * not kept.
    */
   public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(2131558532, parent, false);
      int id = 2131361961;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131361961, root);
      if (imageView != null) {
         id = 2131362019;
         Button button = (Button) ViewFinder.findChildViewById(2131362019, root);
         if (button != null) {
            id = 2131362859;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131362859, root);
            if (textView != null) {
               id = 2131362889;
               SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(2131362889, root);
               if (seekBar != null) {
                  id = 2131362890;
                  SeekBar seekBar2 = (SeekBar) ViewFinder.findChildViewById(2131362890, root);
                  if (seekBar2 != null) {
                     id = 2131362892;
                     SeekBar seekBar3 = (SeekBar) ViewFinder.findChildViewById(2131362892, root);
                     if (seekBar3 != null) {
                        id = 2131362916;
                        LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(2131362916, root);
                        if (layout != null) {
                           id = 2131363038;
                           if ((TextView) ViewFinder.findChildViewById(2131363038, root) != null) {
                              id = 2131363107;
                              TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363107, root);
                              if (textView2 != null) {
                                 id = 2131363108;
                                 TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363108, root);
                                 if (textView3 != null) {
                                    id = 2131363109;
                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(2131363109, root);
                                    if (textView4 != null) {
                                       // Matches the variant 4 constructor, which stores the
                                       // LinearLayout root in `container` and the first SeekBar in
                                       // `rootView`. The other two SeekBars go to `iconView` and
                                       // `routeButton`.
                                       return new PlayerControlsBinding(
                                          (LinearLayout) root,
                                          imageView,
                                          button,
                                          textView,
                                          seekBar,
                                          seekBar2,
                                          seekBar3,
                                          layout,
                                          textView2,
                                          textView3,
                                          textView4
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
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      // Variant 0 returns `rootView` uncast, since its constructor accepts any View. Variant 4
      // returns `container`, where that variant stores its root.
      switch (variant) {
         case 0:
            return rootView;
         case 1:
            return (FrameLayout) rootView;
         case 2:
            return (FrameLayout) rootView;
         case 3:
            return (ConstraintLayout) rootView;
         case 4:
            return (LinearLayout) container;
         default:
            return (FrameLayout) rootView;
      }
   }

   /**
    * Variant 2: the seven RadioButtons fill `headerLayout` through `titleText` in the order shown,
    * and the RadioGroup is kept in `subtitleText`.
    */
   public PlayerControlsBinding(
      FrameLayout rootView,
      ImageView imageView,
      LinearLayout container,
      RadioButton headerLayout,
      RadioButton iconView,
      RadioButton routeButton,
      RadioButton progressBar,
      RadioButton footerText,
      RadioButton secondaryImage,
      RadioButton titleText,
      RadioGroup subtitleText
   ) {
      this.variant = 2;
      this.rootView = rootView;
      this.imageView = imageView;
      this.container = container;
      this.headerLayout = headerLayout;
      this.iconView = iconView;
      this.routeButton = routeButton;
      this.progressBar = progressBar;
      this.footerText = footerText;
      this.secondaryImage = secondaryImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   /**
    * Variant 4: the root is the first parameter, `container`, and `progressBar` holds a
    * LinearLayout.
    */
   public PlayerControlsBinding(
      LinearLayout container,
      ImageView imageView,
      Button headerLayout,
      TextView titleText,
      SeekBar rootView,
      SeekBar iconView,
      SeekBar routeButton,
      LinearLayout progressBar,
      TextView subtitleText,
      TextView footerText,
      TextView secondaryImage
   ) {
      this.variant = 4;
      this.container = container;
      this.imageView = imageView;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.rootView = rootView;
      this.iconView = iconView;
      this.routeButton = routeButton;
      this.progressBar = progressBar;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      this.secondaryImage = secondaryImage;
   }

   /**
    * Variant 5: a second FrameLayout goes to `routeButton` and a SeekBar to `progressBar`; getRoot
    * casts `rootView` to FrameLayout.
    */
   public PlayerControlsBinding(
      FrameLayout rootView,
      ImageView imageView,
      ImageView secondaryImage,
      ImageView headerLayout,
      ImageView container,
      ImageView iconView,
      FrameLayout routeButton,
      SeekBar progressBar,
      TextView titleText,
      TextView subtitleText,
      TextView footerText
   ) {
      this.variant = 5;
      this.rootView = rootView;
      this.imageView = imageView;
      this.secondaryImage = secondaryImage;
      this.headerLayout = headerLayout;
      this.container = container;
      this.iconView = iconView;
      this.routeButton = routeButton;
      this.progressBar = progressBar;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
   }

   /**
    * Variant 3: the MediaRouteButton goes to `progressBar`, the RecyclerView to `footerText` and
    * the EditText to `iconView`; getRoot casts `rootView` to ConstraintLayout.
    */
   public PlayerControlsBinding(
      ConstraintLayout rootView,
      FrameLayout headerLayout,
      ImageView imageView,
      ImageView secondaryImage,
      ImageView routeButton,
      LinearLayout container,
      EditText iconView,
      MediaRouteButton progressBar,
      RecyclerView footerText,
      LinearLayout subtitleText,
      TextView titleText
   ) {
      this.variant = 3;
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.imageView = imageView;
      this.secondaryImage = secondaryImage;
      this.routeButton = routeButton;
      this.container = container;
      this.iconView = iconView;
      this.progressBar = progressBar;
      this.footerText = footerText;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
   }

   /**
    * Variant 0: the root may be any View, and four EditTexts fill `iconView`, `routeButton`,
    * `progressBar` and `footerText`.
    */
   public PlayerControlsBinding(
      View rootView,
      Button headerLayout,
      LinearLayout container,
      EditText iconView,
      EditText routeButton,
      EditText progressBar,
      EditText footerText,
      ImageView imageView,
      ImageView secondaryImage,
      TextView titleText,
      TextView subtitleText
   ) {
      this.variant = 0;
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.container = container;
      this.iconView = iconView;
      this.routeButton = routeButton;
      this.progressBar = progressBar;
      this.footerText = footerText;
      this.imageView = imageView;
      this.secondaryImage = secondaryImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
