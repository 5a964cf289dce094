/*
 * Collects the views of one download row so the list adapter can fill title, image, size, speed
 * and progress without repeated lookups. The caller finds every view and passes them in
 * declaration order, with the variant last. This class does no inflating or lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Binding of one downloads-list row (ContentAdapter's download rows). */
public final class DownloadItemBinding implements ViewBinding {
   public final int variant;
   public final ConstraintLayout root;
   public final FrameLayout frameLayout;
   /**
    * The row's more button, which the adapter wires to the task actions.
    */
   public final ImageView moreBtn;
   /**
    * A LinearLayout, not a flag: the container the adapter shows or hides for downloads that can
    * be resumed.
    */
   public final LinearLayout resumeSupported;
   public final LinearLayout progressContainer;
   public final ShapeableImageView itemImage;
   public final ProgressBar progressBar;
   /**
    * A second bar beside progressBar, so two values can be drawn at once.
    */
   public final ProgressBar secondaryProgressBar;
   public final TextView downloadSize;
   public final TextView title;
   public final TextView downloadProgress;
   public final TextView downloadSpeed;

   /**
    * Thirteen parameters, and adjacent ones share types (two ProgressBars, four TextViews), so
    * swapping two at the call site still compiles but binds the wrong views.
    */
   public DownloadItemBinding(
      ConstraintLayout root, FrameLayout frameLayout, ImageView moreBtn, LinearLayout resumeSupported,
      LinearLayout progressContainer, ShapeableImageView itemImage, ProgressBar progressBar,
      ProgressBar secondaryProgressBar, TextView downloadSize, TextView title,
      TextView downloadProgress, TextView downloadSpeed, int variant
   ) {
      this.variant = variant;
      this.root = root;
      this.frameLayout = frameLayout;
      this.moreBtn = moreBtn;
      this.resumeSupported = resumeSupported;
      this.progressContainer = progressContainer;
      this.itemImage = itemImage;
      this.progressBar = progressBar;
      this.secondaryProgressBar = secondaryProgressBar;
      this.downloadSize = downloadSize;
      this.title = title;
      this.downloadProgress = downloadProgress;
      this.downloadSpeed = downloadSpeed;
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
