/*
 * Builds, once at class load, a table with one slot per PlayerState ordinal.
 */
package app.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

// Maps each playback state ordinal to the case handled in PlaybackUiCallback.
public abstract class PlayerStateMapping {
   public static final int[] stateCases;

   static {
      // Only ordinals 2 to 5 get a case, so every other slot stays 0, which PlaybackUiCallback
      // ignores.
      int[] cases = new int[PlayerState.values().length];
      try {
         cases[5] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cases[3] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cases[4] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         cases[2] = 4;
      } catch (NoSuchFieldError e) {}
      stateCases = cases;
   }
}
