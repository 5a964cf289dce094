/*
 * Wraps an already inflated controls tree that the caller passes to bind, which neither inflates
 * nor checks anything. The private constructor runs one findViewById per id over the whole tree,
 * then copies some of the results into alias fields. Because one class serves two layouts, any
 * field may be null, and callers need a null check before using a view that only one layout has.
 * The binding holds no state beyond these references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/**
 * The players' controls: the movie player's (R.layout.vion_controls, included in R.layout.vion_player)
 * and the live player's (R.layout.tv_controls, included in R.layout.activity_tv_player2). A view
 * the included layout lacks is null. The live player names some views twice: lockIcon is its
 * play/pause button, recordIcon its record button, programProgress its EPG progress bar,
 * previousButtonTv/nextButtonTv its channel buttons.
 */
public final class PlayerControlsBinding2 implements ViewBinding {
   /**
    * The View passed to bind, kept as is; getRoot returns it.
    */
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
   /**
    * Also stored as lockIcon, so both fields are one ImageView, and an image or listener set
    * through one shows through the other.
    */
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
   // the live player's
   public final View loadingView;
   public final View touchArea;
   public final View tapArea;
   public final ImageView recordButton;
   public final ImageView recordIcon;
   public final ImageView settingsButton;
   public final ImageView moreButton;
   public final ImageView closeButton;
   public final ImageView previousChannelButton;
   public final ImageView nextChannelButton;
   public final ImageView previousButtonTv;
   public final ImageView nextButtonTv;
   public final ImageView epgButton;
   /**
    * Holds the same view as forwardButton; no separate fast-forward id is looked up.
    */
   public final ImageView fastForwardButton;
   public final View seekContainer;
   /**
    * R.id.seek_bar, a different view from seekBar (R.id.vion_seek_bar); which of the two is
    * non-null depends on the included layout.
    */
   public final SeekBar progressSeekBar;
   public final SeekBar programProgress;
   public final ImageView channelLogo;
   public final TextView channelTitle;
   public final ImageView posterImage;
   public final ImageView lockIcon;
   public final View currentProgramLayout;
   public final View nextProgramLayout;
   public final TextView currentProgramTitle;
   public final TextView currentProgramTime;
   public final TextView nextProgramTitle;
   public final TextView nextProgramTime;
   /**
    * programTitleText and programTimeText hold the current programme's tv_epg_now_title and
    * tv_epg_now_time views again, not separate views.
    */
   public final TextView programTitleText;
   public final TextView programTimeText;
   public final TextView epgStartText;
   public final TextView epgEndText;

   /**
    * Each alias line reads a field assigned earlier in this constructor, and Java's
    * definite-assignment rule rejects reading a blank final before that, so alias lines must stay
    * below their sources. An alias of a missing view is null too.
    */
   private PlayerControlsBinding2(View root) {
      rootView = root;
      controlsLayout = root.findViewById(R.id.vion_controls_layout);
      gestureLayout = root.findViewById(R.id.vion_gesture_layout);
      overlayView = root.findViewById(R.id.vion_overlay_view);
      titleView = root.findViewById(R.id.vion_title_view);
      resolutionIcon = root.findViewById(R.id.vion_resolution_icon);
      videoInfo = root.findViewById(R.id.vion_video_info);
      batteryText = root.findViewById(R.id.vion_battery_text);
      // findViewById's result is cast to each field's type on assignment, so an id that names a
      // non-ImageView in either layout makes bind throw ClassCastException.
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
      loadingView = root.findViewById(R.id.loading);
      touchArea = root.findViewById(R.id.tv_touch_area);
      tapArea = root.findViewById(R.id.tv_tap_area);
      recordButton = root.findViewById(R.id.btn_record);
      recordIcon = recordButton;
      settingsButton = root.findViewById(R.id.btn_settings);
      moreButton = root.findViewById(R.id.btn_more);
      closeButton = root.findViewById(R.id.btn_close);
      previousChannelButton = root.findViewById(R.id.btn_prev);
      nextChannelButton = root.findViewById(R.id.btn_next);
      previousButtonTv = previousChannelButton;
      nextButtonTv = nextChannelButton;
      epgButton = root.findViewById(R.id.epgButton);
      fastForwardButton = forwardButton;
      seekContainer = root.findViewById(R.id.player_times_container);
      progressSeekBar = root.findViewById(R.id.seek_bar);
      programProgress = progressSeekBar;
      channelLogo = root.findViewById(R.id.tv_channel_logo);
      channelTitle = root.findViewById(R.id.tv_channel_title);
      posterImage = root.findViewById(R.id.tv_poster_image);
      lockIcon = playPauseButton;
      currentProgramLayout = root.findViewById(R.id.epg_now_container);
      nextProgramLayout = root.findViewById(R.id.epg_next_container);
      currentProgramTitle = root.findViewById(R.id.tv_epg_now_title);
      currentProgramTime = root.findViewById(R.id.tv_epg_now_time);
      nextProgramTitle = root.findViewById(R.id.tv_epg_next_title);
      nextProgramTime = root.findViewById(R.id.tv_epg_next_time);
      programTitleText = currentProgramTitle;
      programTimeText = currentProgramTime;
      epgStartText = root.findViewById(R.id.tv_epg_start);
      epgEndText = root.findViewById(R.id.tv_epg_end);
   }

   public static PlayerControlsBinding2 bind(View root) {
      // Does no inflation or validation; two bind calls on one root give two bindings that hold
      // the same view objects.
      return new PlayerControlsBinding2(root);
   }

   @Override
   public View getRoot() {
      // Returns the root given to bind, unchanged.
      return rootView;
   }
}
