/*
 * Touch listener whose two branches, chosen by mode, each read a static value of a player activity
 * and then return true.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout1Activity;
import com.evrevo.xtreamplayeranddownloader.vionPlayer.TVPlayerLayout2Activity;

import java.util.ArrayList;

// Consumes every touch event it receives.
public final class ConsumeTouchListener implements View.OnTouchListener {
   /**
    * 0 picks the first branch and any other value the second; both give the same result.
    */
   public final int mode;

   public ConsumeTouchListener(int mode) {
      this.mode = mode;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.mode) {
      case 0: {
         int defaultValue = TVPlayerLayout1Activity.DEFAULT_INT;
         return true;
      }
      default: {
         ArrayList channels = TVPlayerLayout2Activity.pendingChannels;
         return true;
      }
      }
   }
}
