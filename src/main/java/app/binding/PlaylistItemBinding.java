package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** The movie player's subtitle sheet (R.layout.sheet_subtitle_tracks): online search, style settings, a file, the tracks. */
public final class PlaylistItemBinding implements ViewBinding {
   public final View root;
   public final ImageView closeButton;
   public final TextView optionOne;
   public final TextView optionTwo;
   public final TextView optionThree;
   public final RecyclerView trackList;

   private PlaylistItemBinding(View root) {
      this.root = root;
      closeButton = root.findViewById(R.id.sheet_close_button);
      optionOne = root.findViewById(R.id.trackButton);
      optionTwo = root.findViewById(R.id.optionsButton);
      optionThree = root.findViewById(R.id.menuButton);
      trackList = root.findViewById(R.id.sheet_track_list);
   }

   public static PlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      return new PlaylistItemBinding(inflater.inflate(R.layout.sheet_subtitle_tracks, parent, attach));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
