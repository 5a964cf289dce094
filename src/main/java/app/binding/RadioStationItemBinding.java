/*
 * Binds a radio station row the same way as the country row. inflate inflates item_radio_station
 * and adds it to the parent only on request. bind then looks up the favourite indicator, the logo
 * and the name in that order and throws NullPointerException for the first one missing. The root
 * is kept private and is reachable only through getRoot, typed as LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/** Typed references for R.layout.item_radio_station (a station row of the radio screen). */
public final class RadioStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteIndicator;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  private RadioStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteIndicator, @NonNull ImageView ivLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.favoriteIndicator = favoriteIndicator;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params; a
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioStationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names. If both iv_logo and tv_name are missing, the
    // message names iv_logo only, because the block is left at the first failure.
    missingId: {
      id = R.id.favorite_indicator;
      ImageView favoriteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIndicator == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new RadioStationItemBinding((LinearLayout) rootView, favoriteIndicator, ivLogo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the id that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
