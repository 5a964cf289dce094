package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * Binding of a movie or series poster (item_series). The series adapter names the clickable root
 * `container`, the cover `cover` and the favourite mark `favoriteIcon`; the movie adapter says
 * `root`, `poster` and `favoriteBadge`. Each pair holds the same view.
 */
public final class SeriesItemBinding implements ViewBinding {
   public final View root;
   public final View container;
   public final TextView title;
   public final ShapeableImageView cover;
   public final ShapeableImageView poster;
   public final ImageView favoriteIcon;
   public final ImageView favoriteBadge;

   public SeriesItemBinding(View root, TextView title, ShapeableImageView cover, ImageView favoriteIcon) {
      this.root = root;
      this.container = root;
      this.title = title;
      this.cover = cover;
      this.poster = cover;
      this.favoriteIcon = favoriteIcon;
      this.favoriteBadge = favoriteIcon;
   }

   /** The mixed movie/series list's row (R.layout.item_stream): badge, poster and title. */
   public SeriesItemBinding(View root, ImageView favoriteBadge, ShapeableImageView poster, TextView title, int variant) {
      this(root, title, poster, favoriteBadge);
   }

   public static SeriesItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_series, parent, false);
      if (attachToParent) parent.addView(root);
      int id = R.id.tv_title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, root);
      if (title != null) {
         id = R.id.iv_cover;
         ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, root);
         if (cover != null) {
            id = R.id.iv_favorite;
            ImageView favoriteIcon = (ImageView) ViewFinder.findChildViewById(id, root);
            if (favoriteIcon != null) {
               return new SeriesItemBinding(root, title, cover, favoriteIcon);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return root;
   }
}
