/*
 * Touch listener for press-and-hold controls on PlayerOverlayFragment. Mode 0 drives
 * swipeResetTask and any other mode drives swipeReverseTask; both go through the dialog's handler.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class HoldRepeatTouchListener implements View.OnTouchListener {
   public final int mode;
   public final PlayerOverlayFragment dialog;

   public HoldRepeatTouchListener(PlayerOverlayFragment dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      boolean consumed = false;
      switch(this.mode) {
      case 0:
         // Action 0 (down) posts the task, 1 (up) and 3 (cancel) remove its pending posts, and 2
         // (move) changes nothing.
         switch(event.getAction()) {
         case 0:
            this.dialog.getHandler().post(this.dialog.swipeResetTask);
            break;
         case 1:
         case 3:
            this.dialog.getHandler().removeCallbacks(this.dialog.swipeResetTask);
         case 2:
         default:
            break;
         }

         // Returns false, so this listener does not consume the touch and the view's own handling
         // still runs.
         return consumed;
      default:
         PlayerOverlayFragment dialog = this.dialog;
         switch(event.getAction()) {
         case 0:
            dialog.getHandler().post(dialog.swipeReverseTask);
            break;
         case 1:
         case 3:
            dialog.getHandler().removeCallbacks(dialog.swipeReverseTask);
         case 2:
         default:
            break;
         }

         consumed = false;
      }

      return consumed;
   }
}
