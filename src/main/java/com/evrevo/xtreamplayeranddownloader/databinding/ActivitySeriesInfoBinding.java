/*
 * Holds typed references to the views of the series details screen, so callers never have to look
 * them up by ID. Both inflate overloads inflate R.layout.activity_series_info and pass the result
 * to bind, and bind can also be called directly on a root that is already inflated. bind resolves
 * every view once and then hands the results to the private constructor, which only stores them;
 * since every field is final, the references reflect the view tree as it was at bind time. Fields
 * marked @Nullable stay null when their view is absent, while a missing required view makes bind
 * throw rather than return a partial binding.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

public final class ActivitySeriesInfoBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any View and never casts it; getRoot returns this
   * exact object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSeasons;

  /**
   * Looked up without a presence check, so this is null whenever the bound tree has no
   * btn_toggle_info.
   */
  @Nullable
  public final LinearLayout btnToggleInfo;

  /**
   * Same rule as btnToggleInfo: null when the bound tree lacks btn_toggle_info_land.
   */
  @Nullable
  public final LinearLayout btnToggleInfoLand;

  @NonNull
  public final LinearLayout btnTrailer;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final FrameLayout crewContainer;

  @NonNull
  public final TextView hr;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Optional, so code using it must handle null when the bound tree has no
   * info_container_with_poster.
   */
  @Nullable
  public final LinearLayout infoContainerWithPoster;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final FrameLayout pbRefreshing;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView sCast;

  @NonNull
  public final TextView sCrew;

  /**
   * Optional section label; null if s_options is not in the bound tree.
   */
  @Nullable
  public final TextView sOptions;

  @NonNull
  public final TextView sVideos;

  /**
   * The shimmer placeholders are optional and may be null, unlike castContainer and rvCast, which
   * bind requires.
   */
  @Nullable
  public final ShimmerFrameLayout shimmerCast;

  @Nullable
  public final ShimmerFrameLayout shimmerCrew;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvReleaseDate;

  /**
   * Private so that only bind can create a binding, and only after every required view was found;
   * it copies the references as given and validates nothing.
   */
  private ActivitySeriesInfoBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView btnBack, @NonNull Button btnSeasons, @Nullable LinearLayout btnToggleInfo,
      @Nullable LinearLayout btnToggleInfoLand, @NonNull LinearLayout btnTrailer,
      @NonNull MaterialCardView cardLogo, @NonNull FrameLayout castContainer,
      @NonNull FrameLayout crewContainer, @NonNull TextView hr, @NonNull LinearLayout infoContainer,
      @Nullable LinearLayout infoContainerWithPoster, @NonNull TableLayout infoTable,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLogo,
      @NonNull MediaRouteButton mediaRouteBtn, @NonNull LinearLayout myToolbar,
      @NonNull FrameLayout pbRefreshing, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView rvCast, @NonNull RecyclerView rvCrew, @NonNull RecyclerView rvEpisodes,
      @NonNull RecyclerView rvVideos, @NonNull TextView sCast, @NonNull TextView sCrew,
      @Nullable TextView sOptions, @NonNull TextView sVideos,
      @Nullable ShimmerFrameLayout shimmerCast, @Nullable ShimmerFrameLayout shimmerCrew,
      @NonNull SliderView sliderView, @NonNull TextView tvCast, @NonNull TextView tvDirector,
      @NonNull TextView tvGenre, @NonNull TextView tvName, @NonNull TextView tvPlot,
      @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnSeasons = btnSeasons;
    this.btnToggleInfo = btnToggleInfo;
    this.btnToggleInfoLand = btnToggleInfoLand;
    this.btnTrailer = btnTrailer;
    this.cardLogo = cardLogo;
    this.castContainer = castContainer;
    this.crewContainer = crewContainer;
    this.hr = hr;
    this.infoContainer = infoContainer;
    this.infoContainerWithPoster = infoContainerWithPoster;
    this.infoTable = infoTable;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.myToolbar = myToolbar;
    this.pbRefreshing = pbRefreshing;
    this.ratingBar = ratingBar;
    this.rvCast = rvCast;
    this.rvCrew = rvCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvVideos = rvVideos;
    this.sCast = sCast;
    this.sCrew = sCrew;
    this.sOptions = sOptions;
    this.sVideos = sVideos;
    this.shimmerCast = shimmerCast;
    this.shimmerCrew = shimmerCrew;
    this.sliderView = sliderView;
    this.tvCast = tvCast;
    this.tvDirector = tvDirector;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, so the
    // XML root's layout attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that parent only supplies layout params and the call
    // returns the inflated root itself rather than the parent; attaching, if requested, happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing required view throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the required view currently being looked up; after a break it names the view
    // that was missing, which the error path below relies on.
    int id;
    // Any failed required check breaks out of this labeled block and skips straight to the
    // exception after it, so the constructor call at the end is reached only on full success.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the views below rootView; required views are checked in field
      // order, so if both btn_back and tv_name were missing, only btn_back would be reported.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_seasons;
      Button btnSeasons = ViewBindings.findChildViewById(rootView, id);
      if (btnSeasons == null) {
        break missingId;
      }

      // No null check and no assignment to id: btn_toggle_info is optional, and a null result is
      // passed on into the binding.
      LinearLayout btnToggleInfo = ViewBindings.findChildViewById(rootView, R.id.btn_toggle_info);

      LinearLayout btnToggleInfoLand = ViewBindings.findChildViewById(rootView,
          R.id.btn_toggle_info_land);

      // id is reassigned before the next required lookup, so the optional lookups above never
      // leave a stale ID for the error message.
      id = R.id.btn_trailer;
      LinearLayout btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cast_container;
      FrameLayout castContainer = ViewBindings.findChildViewById(rootView, id);
      if (castContainer == null) {
        break missingId;
      }

      id = R.id.crew_container;
      FrameLayout crewContainer = ViewBindings.findChildViewById(rootView, id);
      if (crewContainer == null) {
        break missingId;
      }

      id = R.id.hr;
      TextView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // Optional like the toggle buttons, so it is stored as found, possibly null.
      LinearLayout infoContainerWithPoster = ViewBindings.findChildViewById(rootView,
          R.id.info_container_with_poster);

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pb_refreshing;
      FrameLayout pbRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshing == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_cast;
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      id = R.id.rv_crew;
      RecyclerView rvCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.s_cast;
      TextView sCast = ViewBindings.findChildViewById(rootView, id);
      if (sCast == null) {
        break missingId;
      }

      id = R.id.s_crew;
      TextView sCrew = ViewBindings.findChildViewById(rootView, id);
      if (sCrew == null) {
        break missingId;
      }

      // s_options is optional and sits between two required lookups without touching id.
      TextView sOptions = ViewBindings.findChildViewById(rootView, R.id.s_options);

      id = R.id.s_videos;
      TextView sVideos = ViewBindings.findChildViewById(rootView, id);
      if (sVideos == null) {
        break missingId;
      }

      // Both shimmer views are optional; a missing one does not abort binding.
      ShimmerFrameLayout shimmerCast = ViewBindings.findChildViewById(rootView, R.id.shimmer_cast);

      ShimmerFrameLayout shimmerCrew = ViewBindings.findChildViewById(rootView, R.id.shimmer_crew);

      id = R.id.slider_view;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the optional views are passed in
      // exactly as found, null included.
      return new ActivitySeriesInfoBinding(rootView, adContainer, btnBack, btnSeasons,
          btnToggleInfo, btnToggleInfoLand, btnTrailer, cardLogo, castContainer, crewContainer, hr,
          infoContainer, infoContainerWithPoster, infoTable, ivFavorite, ivLogo, mediaRouteBtn,
          myToolbar, pbRefreshing, ratingBar, rvCast, rvCrew, rvEpisodes, rvVideos, sCast, sCrew,
          sOptions, sVideos, shimmerCast, shimmerCrew, sliderView, tvCast, tvDirector, tvGenre,
          tvName, tvPlot, tvReleaseDate);
    }
    // getResourceName turns the numeric ID into its qualified name, of the form package:id/name,
    // so a missing btn_back is reported by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
