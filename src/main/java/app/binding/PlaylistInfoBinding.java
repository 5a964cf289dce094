/*
 * Holds references to the account-info screen's views, all passed in by the caller through the
 * public constructor; it does no inflation or lookup of its own. The constructor stores each of
 * its 21 arguments once and copies three of them into second fields, giving 24 fields. getRoot
 * returns the ConstraintLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the account-info screen (activity_playlist_info). The listeners read three views
 * under second names: `passwordField` is the password, `urlText` the TS playlist URL and
 * `expiryText` the host. The extra rows are optional.
 */
public final class PlaylistInfoBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TextView actionText;
   public final Button actionButton;
   public final LinearLayout headerLayout;
   public final ProgressBar progressBar;
   /**
    * Stored as given with no null check, so because these rows are optional, callers must test
    * them before use.
    */
   public final TableRow extraRow;
   public final TableRow extraRow1;
   public final TableRow extraRow2;
   public final TextView activeConnectionsText;
   public final TextView createdText;
   public final TextView expirationText;
   public final TextView formatsText;
   public final TextView hostText;
   /**
    * The same view as hostText, not expirationText; those two fields hold different arguments.
    */
   public final TextView expiryText;
   public final TextView m3u8Text;
   public final TextView maxConnectionsText;
   public final TextView nameText;
   public final TextView passwordText;
   public final TextView passwordField;
   public final TextView statusText;
   public final TextView trialText;
   public final TextView tsText;
   public final TextView urlText;
   public final TextView usernameText;

   /**
    * No argument is null-checked, so a missing view fails only where it is later used. Many
    * parameters share the TextView type, so a caller that swaps two arguments still compiles and
    * binds the wrong views.
    */
   public PlaylistInfoBinding(
      ConstraintLayout rootView, TextView actionText, Button actionButton, LinearLayout headerLayout,
      ProgressBar progressBar, TableRow extraRow, TableRow extraRow1, TableRow extraRow2,
      TextView activeConnectionsText, TextView createdText, TextView expirationText,
      TextView formatsText, TextView hostText, TextView m3u8Text, TextView maxConnectionsText,
      TextView nameText, TextView passwordText, TextView statusText, TextView trialText,
      TextView tsText, TextView usernameText
   ) {
      this.rootView = rootView;
      this.actionText = actionText;
      this.actionButton = actionButton;
      this.headerLayout = headerLayout;
      this.progressBar = progressBar;
      this.extraRow = extraRow;
      this.extraRow1 = extraRow1;
      this.extraRow2 = extraRow2;
      this.activeConnectionsText = activeConnectionsText;
      this.createdText = createdText;
      this.expirationText = expirationText;
      this.formatsText = formatsText;
      this.hostText = hostText;
      this.expiryText = hostText;
      this.m3u8Text = m3u8Text;
      this.maxConnectionsText = maxConnectionsText;
      this.nameText = nameText;
      this.passwordText = passwordText;
      this.passwordField = passwordText;
      this.statusText = statusText;
      this.trialText = trialText;
      this.tsText = tsText;
      this.urlText = tsText;
      this.usernameText = usernameText;
   }

   @Override
   public final View getRoot() {
      // Returns the ConstraintLayout given as the first constructor argument.
      return rootView;
   }
}
