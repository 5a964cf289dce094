/*
 * Holds the views of the activity_about_pack layout as typed fields, so the screen can fill in the
 * name, price and description and wire up the buy button. inflate builds the layout unattached and
 * looks up each child once. getRoot returns the LinearLayout root for setContentView.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/** Typed references for R.layout.activity_about_pack, the screen of one pack (both kinds). */
public final class ActivityAboutPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnBuy;

  private ActivityAboutPackBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvDescription, @NonNull Button btnBuy) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvDescription = tvDescription;
    this.btnBuy = btnBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's own layout_ attributes are not applied until a
    // container takes it.
    View root = inflater.inflate(R.layout.activity_about_pack, null, false);
    // The root must be a LinearLayout or the cast throws; a child id that is not found gives null
    // for that field.
    return new ActivityAboutPackBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.tv_name),
        ViewBindings.findChildViewById(root, R.id.tv_price),
        ViewBindings.findChildViewById(root, R.id.tv_description),
        ViewBindings.findChildViewById(root, R.id.btn_buy));
  }
}
