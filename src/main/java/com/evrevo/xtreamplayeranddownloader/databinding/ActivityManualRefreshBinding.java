/*
 * Binds the manual refresh screen: a done button, a content column, a header, a progress bar and
 * three text views. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order, then either returns a binding with every field set or throws, naming the first id it
 * could not find.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/**
 * Typed references for R.layout.activity_manual_refresh. Every child is required, so bind either
 * fills every field or throws.
 */
public final class ActivityManualRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar pbRefreshing;

  @NonNull
  public final TextView tvMovies;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTvs;

  /**
   * Private, so a binding only comes from bind, which has already checked every view.
   */
  private ActivityManualRefreshBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout content, @NonNull TextView header, @NonNull ProgressBar pbRefreshing,
      @NonNull TextView tvMovies, @NonNull TextView tvSeries, @NonNull TextView tvTvs) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.content = content;
    this.header = header;
    this.pbRefreshing = pbRefreshing;
    this.tvMovies = tvMovies;
    this.tvSeries = tvSeries;
    this.tvTvs = tvTvs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualRefreshBinding bind(@NonNull View rootView) {
    // The id assigned last before a break names the missing view in the exception below.
    int id;
    // The labelled block lets each failed lookup jump to the single throw after it; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pb_refreshing;
      ProgressBar pbRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshing == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      TextView tvMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_tvs;
      TextView tvTvs = ViewBindings.findChildViewById(rootView, id);
      if (tvTvs == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityManualRefreshBinding((LinearLayout) rootView, btnDone, content, header,
          pbRefreshing, tvMovies, tvSeries, tvTvs);
    }
    // getResourceName gives the package:type/name form, so a missing tv_tvs is reported as
    // com.evrevo.xtreamplayeranddownloader:id/tv_tvs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
