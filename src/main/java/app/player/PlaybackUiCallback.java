/*
 * Callback from the YouTube player library that updates the controls of YoutubePlayerActivity.
 * Position updates move the seek bar and the elapsed-time label, and they schedule the custom
 * controller to hide four seconds later while isTracking is false. Duration updates set the
 * total-time label. State updates are mapped through the ordinal table in PlayerStateMapping and
 * toggle the loading indicator, the control icon and isPlayerReady.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrevo.xtreamplayeranddownloader.vionPlayer.YoutubePlayerActivity;

import java.util.Arrays;

import kotlin.Unit;
import app.binding.PlayerControlsBinding;
import kotlin.jvm.functions.Function1;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

/**
 * kind 0 gets the current position in seconds, kind 1 the duration in seconds, and any other kind
 * a PlayerState.
 */
public final class PlaybackUiCallback implements Function1<Object, Unit> {
   public final int kind;
   public final YoutubePlayerActivity activity;

   public PlaybackUiCallback(YoutubePlayerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final Unit invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      YoutubePlayerActivity activity = this.activity;
      switch(this.kind) {
      case 0: {
         Float position = (Float)value;
         Float duration = (Float)activity.videoDuration.getValue();
         float durationSeconds = duration != null ? duration.floatValue() : 0.0F;
         // Example: position 30 with duration 120 gives 0.25, so progress is 25. If the duration
         // is unknown it reads as 0, and the progress is then shown as 0.
         float fraction = durationSeconds > 0.0F ? position / durationSeconds : 0.0F;
         ((SeekBar)((PlayerControlsBinding)activity.getBinding().controls).progressBar).setProgress((int)(fraction * 100));
         TextView positionText = (TextView)((PlayerControlsBinding)activity.getBinding().controls).subtitleText;
         // Fractional seconds are dropped: 75.9 becomes 75900 ms, then 75 s.
         long totalSeconds = (long)(position * 1000) / 1000L;
         long secondsPerHour = 3600;
         // Example: 3725 s gives 1 hour with a remainder of 125, which is 2 minutes and 5 seconds,
         // shown as 1:02:05.
         long hours = totalSeconds / secondsPerHour;
         long remainder = totalSeconds % secondsPerHour;
         long secondsPerMinute = 60;
         long minutes = remainder / secondsPerMinute;
         long seconds = remainder % secondsPerMinute;
         String text;
         // The hours field appears only from one hour up, so 125 s shows as 2:05.
         if (hours > 0L) {
            text = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
         } else {
            text = String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
         }

         positionText.setText(text);
         // The flag is set before posting, so later position ticks post no further hide while it
         // stays true.
         if (!activity.isTracking) {
            activity.isTracking = true;
            activity.getHandler().postDelayed(activity::hideCustomController, 4000L);
         }
         break;
      }
      case 1: {
         Float position = (Float)value;
         int defaultValue = YoutubePlayerActivity.DEFAULT_VALUE;
         TextView durationText = ((PlayerControlsBinding)activity.getBinding().controls).titleText;
         // This uses the same split as for the position, so a duration of 59.5 reads 0:59.
         long totalSeconds = (long)(position * 1000) / 1000L;
         long secondsPerHour = 3600;
         long hours = totalSeconds / secondsPerHour;
         long remainder = totalSeconds % secondsPerHour;
         long secondsPerMinute = 60;
         long minutes = remainder / secondsPerMinute;
         long seconds = remainder % secondsPerMinute;
         String text;
         if (hours > 0L) {
            text = String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
         } else {
            text = String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
         }

         durationText.setText(text);
         break;
      }
      default: {
         PlayerState state = (PlayerState)value;
         int defaultValue = YoutubePlayerActivity.DEFAULT_VALUE;
         int stateCase;
         // A null state maps to -1 and falls to the default branch, which changes nothing.
         if (state == null) {
            stateCase = -1;
         } else {
            // Ordinals with no entry in PlayerStateMapping read 0 and also change nothing.
            stateCase = PlayerStateMapping.stateCases[state.ordinal()];
         }

         // Case 1 shows the spinner. Case 2 clears readiness, hides the spinner and sets one icon.
         // Case 3 hides the spinner and sets the other icon. Case 4 only marks the player ready.
         switch(stateCase) {
         case 1:
            activity.getBinding().loadingIndicator.setVisibility(View.VISIBLE);
            break;
         case 2:
            activity.isPlayerReady = false;
            activity.getBinding().loadingIndicator.setVisibility(View.GONE);
            ((ImageView)((PlayerControlsBinding)activity.getBinding().controls).iconView).setImageResource(2131231634);
            break;
         case 3:
            activity.getBinding().loadingIndicator.setVisibility(View.GONE);
            ((ImageView)((PlayerControlsBinding)activity.getBinding().controls).iconView).setImageResource(2131231633);
            break;
         case 4:
            activity.isPlayerReady = true;
            break;
         default:
            break;
         }
      }
      }

      return unit;
   }
}
