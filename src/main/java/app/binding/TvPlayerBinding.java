package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The live player's screen (R.layout.activity_tv_player2), typed: VideoBinding.inflateWithIndicator
 * finds the same views but keeps them in untyped fields. textView is the failure message,
 * failedContainer its container, titleText the recording timer, bottomBar and subtitleText the
 * channel-number entry; includedBinding holds the controls, includedIconBinding the lock layer
 * (its contentView is the unlock button, its extraData the layer's root).
 */
public final class TvPlayerBinding implements ViewBinding {
   public final FrameLayout rootLayout;
   public final TextView textView;
   public final LinearLayout failedContainer;
   public final PlayerControlsBinding2 includedBinding;
   public final DrawerBinding includedIconBinding;
   public final View progressIndicator;
   public final TextView subtitleText;
   public final LinearLayout bottomBar;
   public final TextView titleText;
   public final VLCVideoLayout videoLayout;

   private TvPlayerBinding(View root) {
      rootLayout = (FrameLayout) root;
      textView = root.findViewById(R.id.buffering_text);
      failedContainer = root.findViewById(R.id.failed_container);
      includedBinding = PlayerControlsBinding2.bind(root.findViewById(R.id.included_controller));
      includedIconBinding = DrawerBinding.bind(root.findViewById(R.id.included_controller_locked));
      progressIndicator = root.findViewById(R.id.progress_bar);
      subtitleText = root.findViewById(R.id.tv_buffer_value);
      bottomBar = root.findViewById(R.id.bottom_bar);
      titleText = root.findViewById(R.id.tv_recording);
      videoLayout = root.findViewById(R.id.video_layout);
   }

   public static TvPlayerBinding inflateWithIndicator(LayoutInflater inflater) {
      return new TvPlayerBinding(inflater.inflate(R.layout.activity_tv_player2, null, false));
   }

   @Override
   public View getRoot() {
      return rootLayout;
   }
}
