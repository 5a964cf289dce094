/*
 * Inflates the external player selection screen and keeps typed references to its back button and,
 * for each of four content kinds, a change button, an icon and a name label. No lookup is checked,
 * so a missing id leaves its field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** The external players screen (R.layout.activity_players_selection): per kind its app's icon, name and change button. */
public final class PlayersSelectionBinding implements ViewBinding {
   /**
    * The same object as optionsLayout; optionsLayout is the inflated root, not a child found by
    * id.
    */
   public final View root;
   public final View optionsLayout;
   public final View closeButton;
   public final View downloadsSelector;
   public final View moviesSelector;
   public final View seriesSelector;
   public final View tvsSelector;
   public final ImageView downloadsIcon;
   public final ImageView moviesIcon;
   public final ImageView seriesIcon;
   public final ImageView tvsIcon;
   public final TextView downloadsLabel;
   public final TextView moviesLabel;
   public final TextView seriesLabel;
   public final TextView tvsLabel;

   /**
    * Four parallel groups of lookups, for downloads, movies, series and tvs, each taking a
    * selector, an icon and a label.
    */
   private PlayersSelectionBinding(View root) {
      this.root = root;
      optionsLayout = root;
      closeButton = root.findViewById(R.id.btn_back);
      downloadsSelector = root.findViewById(R.id.btn_change_download);
      moviesSelector = root.findViewById(R.id.btn_change_movies);
      seriesSelector = root.findViewById(R.id.btn_change_series);
      tvsSelector = root.findViewById(R.id.btn_change_tvs);
      downloadsIcon = root.findViewById(R.id.iv_logo_downloads);
      moviesIcon = root.findViewById(R.id.iv_logo_movies);
      seriesIcon = root.findViewById(R.id.iv_logo_series);
      tvsIcon = root.findViewById(R.id.iv_logo_tvs);
      downloadsLabel = root.findViewById(R.id.tv_name_downloads);
      moviesLabel = root.findViewById(R.id.tv_name_movies);
      seriesLabel = root.findViewById(R.id.tv_name_series);
      tvsLabel = root.findViewById(R.id.tv_name_tvs);
   }

   public static PlayersSelectionBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the root detached, with its layout_
      // attributes from the XML not applied.
      return new PlayersSelectionBinding(inflater.inflate(R.layout.activity_players_selection, null, false));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
