/*
 * Looks up the close button, the audio-sync text and the track list from the inflated audio-track
 * sheet once, so callers reach them as fields. The private constructor leaves inflate as the only
 * way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** The movie player's audio track sheet (R.layout.sheet_audio_tracks): close, audio sync, the tracks. */
public final class AudioTracksBinding implements ViewBinding {
   public final View root;
   public final ImageView imageView;
   public final TextView titleText;
   public final RecyclerView recyclerView;

   private AudioTracksBinding(View root) {
      this.root = root;
      imageView = root.findViewById(R.id.sheet_close_button);
      // Holds the view with id sheet_audio_sync, whatever the field name suggests.
      titleText = root.findViewById(R.id.sheet_audio_sync);
      recyclerView = root.findViewById(R.id.sheet_track_list);
   }

   /**
    * The attach flag goes straight to LayoutInflater. With true and a parent, inflate returns the
    * parent rather than the sheet, and the lookups then search from the parent.
    */
   public static AudioTracksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      return new AudioTracksBinding(inflater.inflate(R.layout.sheet_audio_tracks, parent, attach));
   }

   @Override
   public View getRoot() {
      return root;
   }
}
