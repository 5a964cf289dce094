/*
 * Runnable for deferred UI steps on TVPlayerLayout1Activity, with action choosing the step. It
 * focuses the header icon (0) or the control icon (1), or hides the overlay (2 or 3). On 4 it
 * moves to the next item when the autoPlayFirstChannel setting allows; any other value puts a new
 * DefaultItemAnimator on the recycler view.
 */
package app.player;

import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;

import app.binding.PlayerBinding;

public final class FocusRunnable implements Runnable {
   public final int action;
   public final TVPlayerLayout1Activity activity;

   public FocusRunnable(TVPlayerLayout1Activity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void run() {
      TVPlayerLayout1Activity activity = this.activity;
      switch(this.action) {
      case 0: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         ((ImageView)activity.getBinding().headerControls.headerIcon).requestFocus();
         break;
      }
      case 1: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         ((ImageView)activity.getBinding().playerControls.controlIcon).requestFocus();
         break;
      }
      case 2: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         activity.hideOverlay();
         break;
      }
      case 3: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         activity.hideOverlay();
         break;
      }
      case 4: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         // The setting defaults to true, so with no stored value the activity advances.
         if (activity.getSettings().prefs.getBoolean("autoPlayFirstChannel", true)) {
            activity.moveToNextItem();
         }
         break;
      }
      default:
         PlayerBinding playerBinding = activity.getBinding();
         DefaultItemAnimator animator = new DefaultItemAnimator();
         playerBinding.recyclerView.setItemAnimator(animator);
      }

   }
}
