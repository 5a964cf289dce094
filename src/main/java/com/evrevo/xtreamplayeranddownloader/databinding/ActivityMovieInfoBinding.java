/*
 * Binds the views of the activity_movie_info layout to typed final fields so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or by calling bind on a root they already hold. bind looks up each
 * id under that root and stops at the first required view that is absent. Only when every required
 * view is found does it call the private constructor, so every @NonNull field of a returned
 * instance holds a view. The six @Nullable fields are looked up without a check and stay null when
 * their view is absent.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ActivityMovieInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Nullable because bind reads bg_gradient without a null check; callers must test it before use,
   * since a layout without that id still binds.
   */
  @Nullable
  public final FrameLayout bgGradient;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnTrailer;

  @NonNull
  public final ImageView btnWatch;

  /**
   * Nullable for the same reason as bgGradient: a missing btn_watch1 leaves this null instead of
   * failing bind.
   */
  @Nullable
  public final LinearLayout btnWatch1;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final FrameLayout crewContainer;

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
  public final ProgressBar pbPercent;

  @NonNull
  public final FrameLayout pbRefreshing;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView sCast;

  @NonNull
  public final TextView sCrew;

  @Nullable
  public final TextView sOptions;

  @NonNull
  public final TextView sRelated;

  @NonNull
  public final TextView sVideos;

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
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvReleaseDate;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * the TextViews and RecyclerViews, so the argument order in bind must match this list; a swap
   * would still compile but would wire views to the wrong fields.
   */
  private ActivityMovieInfoBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @Nullable FrameLayout bgGradient, @NonNull ImageView btnBack, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnTrailer, @NonNull ImageView btnWatch, @Nullable LinearLayout btnWatch1,
      @NonNull MaterialCardView cardLogo, @NonNull FrameLayout castContainer,
      @NonNull FrameLayout crewContainer, @Nullable LinearLayout infoContainerWithPoster,
      @NonNull TableLayout infoTable, @NonNull ImageView ivFavorite, @NonNull ImageView ivLogo,
      @NonNull MediaRouteButton mediaRouteBtn, @NonNull LinearLayout myToolbar,
      @NonNull ProgressBar pbPercent, @NonNull FrameLayout pbRefreshing,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView rvCast, @NonNull RecyclerView rvCrew,
      @NonNull RecyclerView rvRelated, @NonNull RecyclerView rvVideos, @NonNull TextView sCast,
      @NonNull TextView sCrew, @Nullable TextView sOptions, @NonNull TextView sRelated,
      @NonNull TextView sVideos, @Nullable ShimmerFrameLayout shimmerCast,
      @Nullable ShimmerFrameLayout shimmerCrew, @NonNull SliderView sliderView,
      @NonNull TextView tvCast, @NonNull TextView tvDirector, @NonNull TextView tvDuration,
      @NonNull TextView tvGenre, @NonNull TextView tvName, @NonNull TextView tvPlot,
      @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgGradient = bgGradient;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnTrailer = btnTrailer;
    this.btnWatch = btnWatch;
    this.btnWatch1 = btnWatch1;
    this.cardLogo = cardLogo;
    this.castContainer = castContainer;
    this.crewContainer = crewContainer;
    this.infoContainerWithPoster = infoContainerWithPoster;
    this.infoTable = infoTable;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.myToolbar = myToolbar;
    this.pbPercent = pbPercent;
    this.pbRefreshing = pbRefreshing;
    this.ratingBar = ratingBar;
    this.rvCast = rvCast;
    this.rvCrew = rvCrew;
    this.rvRelated = rvRelated;
    this.rvVideos = rvVideos;
    this.sCast = sCast;
    this.sCrew = sCrew;
    this.sOptions = sOptions;
    this.sRelated = sRelated;
    this.sVideos = sVideos;
    this.shimmerCast = shimmerCast;
    this.shimmerCrew = shimmerCrew;
    this.sliderView = sliderView;
    this.tvCast = tvCast;
    this.tvDirector = tvDirector;
    this.tvDuration = tvDuration;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received, which is the layout root and not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // the parent and bind would then search the parent instead of the layout root. Passing parent
    // still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_movie_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each required lookup, so on a break it names the view that was not
      // found. Optional lookups pass their id inline and leave id untouched, so they can never be
      // the one reported.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Optional lookup with no null check: a missing bg_gradient gives a null field, not an
      // exception.
      FrameLayout bgGradient = ViewBindings.findChildViewById(rootView, R.id.bg_gradient);

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      LinearLayout btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      ImageView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      LinearLayout btnWatch1 = ViewBindings.findChildViewById(rootView, R.id.btn_watch1);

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

      // Optional like bgGradient; info_container_with_poster may be absent and is then passed on
      // as null.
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

      id = R.id.pb_percent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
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

      id = R.id.rv_related;
      RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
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

      // Optional; unlike its neighbours sCast, sCrew and sRelated, s_options is not checked, so it
      // may be null.
      TextView sOptions = ViewBindings.findChildViewById(rootView, R.id.s_options);

      id = R.id.s_related;
      TextView sRelated = ViewBindings.findChildViewById(rootView, id);
      if (sRelated == null) {
        break missingId;
      }

      id = R.id.s_videos;
      TextView sVideos = ViewBindings.findChildViewById(rootView, id);
      if (sVideos == null) {
        break missingId;
      }

      // Both shimmer lookups are optional, so either field may be null even though the cast and
      // crew containers they sit near are required.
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

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      // Reached only when every required lookup succeeded, so all @NonNull arguments here are
      // non-null, while the optional ones may still be null.
      return new ActivityMovieInfoBinding(rootView, adContainer, bgGradient, btnBack, btnDownload,
          btnTrailer, btnWatch, btnWatch1, cardLogo, castContainer, crewContainer,
          infoContainerWithPoster, infoTable, ivFavorite, ivLogo, mediaRouteBtn, myToolbar,
          pbPercent, pbRefreshing, ratingBar, rvCast, rvCrew, rvRelated, rvVideos, sCast, sCrew,
          sOptions, sRelated, sVideos, shimmerCast, shimmerCrew, sliderView, tvCast, tvDirector,
          tvDuration, tvGenre, tvName, tvPlot, tvReleaseDate);
    }
    // Example: if btn_back is absent, the block breaks with id set to R.id.btn_back.
    // getResourceName then returns its full name in package:id/btn_back form, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
