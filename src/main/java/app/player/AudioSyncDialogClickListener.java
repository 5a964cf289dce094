/*
 * Click handler shared by PlayerOverlayFragment buttons. Mode 0 closes the dialog, and any other
 * mode resets the audio sync offset to zero. With both a source URL and settings, only that URL's
 * saved offset is cleared; otherwise the allVideosAudioSync value is zeroed.
 */
package app.player;

import android.view.View;
import android.widget.ImageView;

import com.evrevo.xtreamplayeranddownloader.PrefsX;

public final class AudioSyncDialogClickListener implements View.OnClickListener {
   public final int mode;
   public final PlayerOverlayFragment dialog;

   public AudioSyncDialogClickListener(PlayerOverlayFragment dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         this.dialog.dismiss();
         break;
      default:
         PlayerOverlayFragment dialog = this.dialog;
         String sourceUrl = dialog.sourceUrl;
         PrefsX settings;
         if (sourceUrl != null && (settings = dialog.settings) != null) {
            // Reset the sync offset of this video only.
            settings.saveAudioSync(sourceUrl, 0.0F);
            dialog.swipeOffset = 0.0F;
            ((ImageView)dialog.getBinding().getSyncMarker()).setTranslationX(0.0F);
         } else {
            // Reached when the URL or the settings are null; with null settings nothing is saved
            // or moved, yet the labels still refresh.
            PrefsX globalSettings = dialog.settings;
            if (globalSettings != null) {
               globalSettings.prefs.edit().putFloat("allVideosAudioSync", 0.0F).apply();
               dialog.swipeOffset = 0.0F;
               ((ImageView)dialog.getBinding().getSyncMarker()).setTranslationX(0.0F);
            }
         }

         dialog.updateLabels();
      }

   }
}
