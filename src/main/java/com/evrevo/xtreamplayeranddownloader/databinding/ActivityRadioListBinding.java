/*
 * Binds the radio-list layout, rooted at a LinearLayout, to typed references for its back button,
 * search field, loading indicator, empty-state views, list and mini-player container. inflate
 * builds the tree and calls bind, which looks up all nine views by id and throws on the first one
 * missing. Otherwise bind casts the root and returns a holder of public final fields.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class ActivityRadioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout conEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout miniPlayerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyExplain;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private ActivityRadioListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout conEmpty, @NonNull EditText etSearch, @NonNull ImageView ivEmptyLogo,
      @NonNull ProgressBar loading, @NonNull FrameLayout miniPlayerContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyExplain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.conEmpty = conEmpty;
    this.etSearch = etSearch;
    this.ivEmptyLogo = ivEmptyLogo;
    this.loading = loading;
    this.miniPlayerContainer = miniPlayerContainer;
    this.recyclerView = recyclerView;
    this.tvEmptyExplain = tvEmptyExplain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's own root as the return value;
    // attaching is then done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioListBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, with id still set to that view's id;
    // later views are not looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.con_empty;
      LinearLayout conEmpty = ViewBindings.findChildViewById(rootView, id);
      if (conEmpty == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_explain;
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExplain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all nine views are found, so a root of another type
      // throws ClassCastException here.
      return new ActivityRadioListBinding((LinearLayout) rootView, btnBack, conEmpty, etSearch,
          ivEmptyLogo, loading, miniPlayerContainer, recyclerView, tvEmptyExplain, tvName);
    }
    // For instance, a layout lacking et_search leaves id at R.id.et_search, and the message names
    // it as package:id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
