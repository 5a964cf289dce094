/*
 * Binds the TV settings screen, R.layout.activity_settings_tv, to typed fields. inflate delegates
 * to bind, which requires four child views (back button, background image, list and clock) and
 * throws if any is missing. drawerLayout is not looked up: it is the root itself, cast to
 * ConstraintLayout, so drawerLayout and getRoot() return the same object.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class ActivitySettingsTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Same object as rootView; bind performs no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextClock vClock;

  private ActivitySettingsTvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout drawerLayout, @NonNull ImageView ivBackground,
      @NonNull RecyclerView rv, @NonNull TextClock vClock) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.drawerLayout = drawerLayout;
    this.ivBackground = ivBackground;
    this.rv = rv;
    this.vClock = vClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_settings_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root doubles as the drawer layout; if rootView is not a ConstraintLayout, this cast
      // throws ClassCastException before iv_background, rv and v_clock are looked up.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_clock;
      TextClock vClock = ViewBindings.findChildViewById(rootView, id);
      if (vClock == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored as
      // drawerLayout.
      return new ActivitySettingsTvBinding((ConstraintLayout) rootView, btnBack, drawerLayout,
          ivBackground, rv, vClock);
    }
    // Reports the resource name of the last required ID assigned, which is the one whose lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
