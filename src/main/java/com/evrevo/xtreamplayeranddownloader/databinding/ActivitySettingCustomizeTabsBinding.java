/*
 * Gives typed access to the views of R.layout.activity_setting_customize_tabs, whose root must be
 * a ConstraintLayout. inflate inflates that layout and passes it to bind, which finds each child
 * view by ID. bind leaves btnBack and notesContainer null when they are absent and throws for any
 * other missing view. The private constructor only stores what bind found.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySettingCustomizeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional on this screen: bind stores null when the tree has no btn_back, so callers must check
   * before attaching listeners.
   */
  @Nullable
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final LinearLayout myToolbar;

  /**
   * Null when notes_container is not in the bound tree.
   */
  @Nullable
  public final LinearLayout notesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatSpinner spinnerLabelMode;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivitySettingCustomizeTabsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView btnBack, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull MaterialCardView materialCardView, @NonNull LinearLayout myToolbar,
      @Nullable LinearLayout notesContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinner, @NonNull AppCompatSpinner spinnerLabelMode,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.materialCardView = materialCardView;
    this.myToolbar = myToolbar;
    this.notesContainer = notesContainer;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.spinnerLabelMode = spinnerLabelMode;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCustomizeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCustomizeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is always the layout root; if attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_customize_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCustomizeTabsBinding bind(@NonNull View rootView) {
    // Each required ID is stored here before its lookup, so the error path below reports the first
    // required view that was not found.
    int id;
    missingId: {
      // Optional lookup done before id is first assigned and without a check, so a missing back
      // button never reaches the error path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // notes_container is optional as well; a null result is stored as is.
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, R.id.notes_container);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_label_mode;
      AppCompatSpinner spinnerLabelMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabelMode == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivitySettingCustomizeTabsBinding((ConstraintLayout) rootView, btnBack,
          imageView2, imageView3, materialCardView, myToolbar, notesContainer, recyclerView, spinner,
          spinnerLabelMode, textView3, textView4);
    }
    // id still holds the ID whose lookup failed, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
