/*
 * Binds the person-info screen layout to typed view references. inflate turns the layout resource
 * into a view tree and hands it to bind. bind finds each view by id under the root and, once every
 * required one is found, builds an immutable holder whose public final fields callers use
 * directly. The root is kept as a plain View, and infoContainerWithPoster is the one reference
 * that may be null. A missing required view makes bind throw instead of returning a partial
 * binding.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView cardLogo;

  @Nullable
  public final LinearLayout infoContainerWithPoster;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView sImages;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView tvAlsoKnownAs;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvKnownFor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvPob;

  private ActivityPersonInfoBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull MaterialCardView cardLogo, @Nullable LinearLayout infoContainerWithPoster,
      @NonNull TableLayout infoTable, @NonNull ImageView ivLogo, @NonNull LinearLayout myToolbar,
      @NonNull RecyclerView rvImages, @NonNull TextView sImages, @NonNull SliderView sliderView,
      @NonNull TextView tvAlsoKnownAs, @NonNull TextView tvDob, @NonNull TextView tvGender,
      @NonNull TextView tvKnownFor, @NonNull TextView tvName, @NonNull TextView tvPlot,
      @NonNull TextView tvPob) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardLogo = cardLogo;
    this.infoContainerWithPoster = infoContainerWithPoster;
    this.infoTable = infoTable;
    this.ivLogo = ivLogo;
    this.myToolbar = myToolbar;
    this.rvImages = rvImages;
    this.sImages = sImages;
    this.sliderView = sliderView;
    this.tvAlsoKnownAs = tvAlsoKnownAs;
    this.tvDob = tvDob;
    this.tvGender = tvGender;
    this.tvKnownFor = tvKnownFor;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvPob = tvPob;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams are built; attaching is done separately
    // below so the same root flows into bind either way. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below with id still holding that
    // view's id, so only the first missing view in this order is reported and later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.info_container_with_poster;
      // A null result does not break out of the block; it is stored as-is in the binding.
      LinearLayout infoContainerWithPoster = ViewBindings.findChildViewById(rootView, id);

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.s_images;
      TextView sImages = ViewBindings.findChildViewById(rootView, id);
      if (sImages == null) {
        break missingId;
      }

      id = R.id.slider_view;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.tv_also_known_as;
      TextView tvAlsoKnownAs = ViewBindings.findChildViewById(rootView, id);
      if (tvAlsoKnownAs == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_known_for;
      TextView tvKnownFor = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownFor == null) {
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

      id = R.id.tv_pob;
      TextView tvPob = ViewBindings.findChildViewById(rootView, id);
      if (tvPob == null) {
        break missingId;
      }

      // Reached only after every required lookup returned non-null; the root is passed as a View
      // without a cast, so any root type is accepted.
      return new ActivityPersonInfoBinding(rootView, btnBack, cardLogo, infoContainerWithPoster,
          infoTable, ivLogo, myToolbar, rvImages, sImages, sliderView, tvAlsoKnownAs, tvDob,
          tvGender, tvKnownFor, tvName, tvPlot, tvPob);
    }
    // For example, if tv_dob is absent, id still equals R.id.tv_dob and getResourceName yields a
    // name of the form package:id/tv_dob, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
