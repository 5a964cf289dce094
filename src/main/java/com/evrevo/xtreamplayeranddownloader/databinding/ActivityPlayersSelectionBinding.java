/*
 * Binds the players-selection layout, whose root must be a LinearLayout, to typed view references.
 * inflate produces the view tree and passes it to bind, which looks up each view by id and fails
 * on the first missing one. Otherwise bind casts the root and stores every view in public final
 * fields. Apart from btnBack and tvName, the fields form four parallel sets of Button,
 * ShapeableImageView and TextView named for downloads, movies, series and tvs.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPlayersSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnChangeDownload;

  @NonNull
  public final Button btnChangeMovies;

  @NonNull
  public final Button btnChangeSeries;

  @NonNull
  public final Button btnChangeTvs;

  @NonNull
  public final ShapeableImageView ivLogoDownloads;

  @NonNull
  public final ShapeableImageView ivLogoMovies;

  @NonNull
  public final ShapeableImageView ivLogoSeries;

  @NonNull
  public final ShapeableImageView ivLogoTvs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameDownloads;

  @NonNull
  public final TextView tvNameMovies;

  @NonNull
  public final TextView tvNameSeries;

  @NonNull
  public final TextView tvNameTvs;

  /**
   * Private; bind is the only caller and passes only non-null, already cast views.
   */
  private ActivityPlayersSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnChangeDownload,
      @NonNull Button btnChangeMovies, @NonNull Button btnChangeSeries,
      @NonNull Button btnChangeTvs, @NonNull ShapeableImageView ivLogoDownloads,
      @NonNull ShapeableImageView ivLogoMovies, @NonNull ShapeableImageView ivLogoSeries,
      @NonNull ShapeableImageView ivLogoTvs, @NonNull TextView tvName,
      @NonNull TextView tvNameDownloads, @NonNull TextView tvNameMovies,
      @NonNull TextView tvNameSeries, @NonNull TextView tvNameTvs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangeDownload = btnChangeDownload;
    this.btnChangeMovies = btnChangeMovies;
    this.btnChangeSeries = btnChangeSeries;
    this.btnChangeTvs = btnChangeTvs;
    this.ivLogoDownloads = ivLogoDownloads;
    this.ivLogoMovies = ivLogoMovies;
    this.ivLogoSeries = ivLogoSeries;
    this.ivLogoTvs = ivLogoTvs;
    this.tvName = tvName;
    this.tvNameDownloads = tvNameDownloads;
    this.tvNameMovies = tvNameMovies;
    this.tvNameSeries = tvNameSeries;
    this.tvNameTvs = tvNameTvs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayersSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayersSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own root rather than parent. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_players_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayersSelectionBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks to the throw with id naming that view, so
    // a layout missing several ids reports only the earliest.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_download;
      Button btnChangeDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDownload == null) {
        break missingId;
      }

      id = R.id.btn_change_movies;
      Button btnChangeMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMovies == null) {
        break missingId;
      }

      id = R.id.btn_change_series;
      Button btnChangeSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSeries == null) {
        break missingId;
      }

      id = R.id.btn_change_tvs;
      Button btnChangeTvs = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTvs == null) {
        break missingId;
      }

      id = R.id.iv_logo_downloads;
      ShapeableImageView ivLogoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDownloads == null) {
        break missingId;
      }

      id = R.id.iv_logo_movies;
      ShapeableImageView ivLogoMovies = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoMovies == null) {
        break missingId;
      }

      id = R.id.iv_logo_series;
      ShapeableImageView ivLogoSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSeries == null) {
        break missingId;
      }

      id = R.id.iv_logo_tvs;
      ShapeableImageView ivLogoTvs = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTvs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_downloads;
      TextView tvNameDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDownloads == null) {
        break missingId;
      }

      id = R.id.tv_name_movies;
      TextView tvNameMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMovies == null) {
        break missingId;
      }

      id = R.id.tv_name_series;
      TextView tvNameSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSeries == null) {
        break missingId;
      }

      id = R.id.tv_name_tvs;
      TextView tvNameTvs = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTvs == null) {
        break missingId;
      }

      // The cast happens only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout fails here with a ClassCastException rather than a missing-view error.
      return new ActivityPlayersSelectionBinding((LinearLayout) rootView, btnBack,
          btnChangeDownload, btnChangeMovies, btnChangeSeries, btnChangeTvs, ivLogoDownloads,
          ivLogoMovies, ivLogoSeries, ivLogoTvs, tvName, tvNameDownloads, tvNameMovies,
          tvNameSeries, tvNameTvs);
    }
    // Example: with iv_logo_series absent, id is left at R.id.iv_logo_series and the message ends
    // with its full resource name, in the form package:id/iv_logo_series.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
