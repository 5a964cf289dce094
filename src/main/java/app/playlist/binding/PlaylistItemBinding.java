package app.playlist.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of one row of the playlists list: the type image, the name (`title`), the user or URL
 * line (`url`), the type icon (`view`) and the more indicator.
 */
public final class PlaylistItemBinding implements ViewBinding {
   public final int variant;
   public final MaterialCardView root;
   public final ImageView image;
   public final ImageView view;
   public final ImageView indicator;
   public final TextView title;
   public final TextView url;

   public PlaylistItemBinding(
      MaterialCardView root,
      ImageView image,
      ImageView view,
      ImageView indicator,
      TextView title,
      TextView url,
      int variant
   ) {
      this.variant = variant;
      this.root = root;
      this.image = image;
      this.view = view;
      this.indicator = indicator;
      this.title = title;
      this.url = url;
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
