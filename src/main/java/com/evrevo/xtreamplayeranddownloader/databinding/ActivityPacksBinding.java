/*
 * Binds the root of the activity_packs layout and its required views btn_back, con_premium, rv,
 * tv_device_id and tv_heading to final fields. inflate inflates the layout without attaching it,
 * optionally adds it to a parent, and passes the layout root to bind. bind looks up the ids in
 * turn and throws on the first one missing. When all five are found, it casts the root to
 * FrameLayout and calls the private constructor, so every field of an instance is non-null.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class ActivityPacksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout conPremium;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvHeading;

  /**
   * Private, so bind is the only way to build an instance; tvDeviceId and tvHeading share a type,
   * so their argument order in bind must match this list.
   */
  private ActivityPacksBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout conPremium, @NonNull RecyclerView rv, @NonNull TextView tvDeviceId,
      @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.conPremium = conPremium;
    this.rv = rv;
    this.tvDeviceId = tvDeviceId;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root that bind expects.
    // Passing parent lets it build layout params for the root, and addView then attaches it; that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_packs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPacksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each required lookup, so a break leaves it naming the first view that
      // was not found.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.con_premium;
      LinearLayout conPremium = ViewBindings.findChildViewById(rootView, id);
      if (conPremium == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivityPacksBinding((FrameLayout) rootView, btnBack, conPremium, rv, tvDeviceId,
          tvHeading);
    }
    // Example: if tv_heading is the only view absent, id equals R.id.tv_heading here and the
    // message ends with its package:id/tv_heading name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
