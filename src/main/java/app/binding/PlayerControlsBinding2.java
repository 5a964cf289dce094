package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** The movie player's controls (R.layout.vion_controls), included in R.layout.vion_player. */
public final class PlayerControlsBinding2 implements ViewBinding {
   public final View rootView;
   public final View controlsLayout;
   public final View gestureLayout;
   public final View overlayView;
   public final TextView titleView;
   public final ImageView resolutionIcon;
   public final TextView videoInfo;
   public final TextView batteryText;
   public final ImageView backButton;
   public final ImageView previousEpisodeButton;
   public final ImageView rewindButton;
   public final ImageView playPauseButton;
   public final ImageView forwardButton;
   public final ImageView nextEpisodeButton;
   public final TextView positionText;
   public final SeekBar seekBar;
   public final TextView durationText;
   public final ImageView lockButton;
   public final ImageView optionsButton;
   public final ImageView trackButton;
   public final ImageView menuButton;
   public final ImageView aspectButton;
   public final ImageView pipButton;

   private PlayerControlsBinding2(View root) {
      rootView = root;
      controlsLayout = root.findViewById(R.id.vion_controls_layout);
      gestureLayout = root.findViewById(R.id.vion_gesture_layout);
      overlayView = root.findViewById(R.id.vion_overlay_view);
      titleView = root.findViewById(R.id.vion_title_view);
      resolutionIcon = root.findViewById(R.id.vion_resolution_icon);
      videoInfo = root.findViewById(R.id.vion_video_info);
      batteryText = root.findViewById(R.id.vion_battery_text);
      backButton = root.findViewById(R.id.backButton);
      previousEpisodeButton = root.findViewById(R.id.previousButton);
      rewindButton = root.findViewById(R.id.rewindButton);
      playPauseButton = root.findViewById(R.id.playPauseButton);
      forwardButton = root.findViewById(R.id.forwardButton);
      nextEpisodeButton = root.findViewById(R.id.nextButton);
      positionText = root.findViewById(R.id.vion_position_text);
      seekBar = root.findViewById(R.id.vion_seek_bar);
      durationText = root.findViewById(R.id.vion_duration_text);
      lockButton = root.findViewById(R.id.lockButton);
      optionsButton = root.findViewById(R.id.optionsButton);
      trackButton = root.findViewById(R.id.trackButton);
      menuButton = root.findViewById(R.id.menuButton);
      aspectButton = root.findViewById(R.id.aspectButton);
      pipButton = root.findViewById(R.id.vion_pip_button);
   }

   public static PlayerControlsBinding2 bind(View root) {
      return new PlayerControlsBinding2(root);
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
