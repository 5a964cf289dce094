package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the URL forms: variant 0 is the single-stream screen (activity_add1_stream), 1 the
 * M3U URL screen (activity_add_url). The screens read some views under two names: the add button
 * is `connectButton` and `actionButton`, the URL field `inputField` and `urlInput`. The remote-fill
 * panel (`container`, with the QR `imageView`, `codeText` and `urlText`) is optional.
 */
public final class StreamInputBinding implements ViewBinding {
   public final int variant;
   public final ConstraintLayout root;
   public final Button connectButton;
   public final Button actionButton;
   public final LinearLayout container;
   public final EditText nameInput;
   public final EditText inputField;
   public final EditText urlInput;
   public final ImageView imageView;
   public final ImageView logoContainer;
   public final TextView codeText;
   public final TextView urlText;

   public StreamInputBinding(
      ConstraintLayout root,
      Button addButton,
      LinearLayout inputLayout,
      EditText playlistNameField,
      EditText inputField,
      ImageView headerIcon,
      ImageView logoImage,
      TextView titleText,
      TextView subtitleText,
      int variant
   ) {
      this.variant = variant;
      this.root = root;
      this.connectButton = addButton;
      this.actionButton = addButton;
      this.container = inputLayout;
      this.nameInput = playlistNameField;
      this.inputField = inputField;
      this.urlInput = inputField;
      this.imageView = headerIcon;
      this.logoContainer = logoImage;
      this.codeText = titleText;
      this.urlText = subtitleText;
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
