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
 * The movie and episode player's screen (R.layout.vion_player): the video, the loading indicator,
 * the failure message, the controls and the lock layer (its unlock button is DrawerBinding's
 * contentView, its root the extraData).
 */
public final class VionPlayerBinding implements ViewBinding {
   public final FrameLayout rootLayout;
   public final VLCVideoLayout videoLayout;
   public final View progressIndicator;
   public final LinearLayout failedContainer;
   public final TextView textView;
   public final PlayerControlsBinding2 includedBinding;
   public final DrawerBinding includedIconBinding;

   private VionPlayerBinding(View root) {
      rootLayout = (FrameLayout) root;
      videoLayout = root.findViewById(R.id.video_layout);
      progressIndicator = root.findViewById(R.id.progress_bar);
      failedContainer = root.findViewById(R.id.failed_container);
      textView = root.findViewById(R.id.vion_failed_text);
      includedBinding = PlayerControlsBinding2.bind(root.findViewById(R.id.included_controller));
      includedIconBinding = DrawerBinding.bind(root.findViewById(R.id.included_controller_locked));
   }

   public static VionPlayerBinding inflate(LayoutInflater inflater) {
      return new VionPlayerBinding(inflater.inflate(R.layout.vion_player, null, false));
   }

   @Override
   public View getRoot() {
      return rootLayout;
   }
}
