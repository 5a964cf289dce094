/*
 * Holds typed references to the views of activity_vion_player: a video layout, a progress
 * indicator, a failure container with a retry button, a recording label, and two included
 * controller layouts wrapped in their own bindings. inflate builds the view tree and hands it to
 * bind. bind looks up every view by id and throws if any is absent, so a returned binding has all
 * fields set.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityVionPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout failedContainer;

  @NonNull
  public final ControllerVionPlayerBinding includedController;

  @NonNull
  public final ControllerVionLockedBinding includedControllerLocked;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final VLCVideoLayout videoLayout;

  /**
   * Private so that instances only come from bind, after every argument has been found.
   */
  private ActivityVionPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull LinearLayout failedContainer, @NonNull ControllerVionPlayerBinding includedController,
      @NonNull ControllerVionLockedBinding includedControllerLocked,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView tvRecording,
      @NonNull VLCVideoLayout videoLayout) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failedContainer = failedContainer;
    this.includedController = includedController;
    this.includedControllerLocked = includedControllerLocked;
    this.progressBar = progressBar;
    this.tvRecording = tvRecording;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the root XML element that need a container for layout
    // parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_vion_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVionPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on the first miss the break leaves id naming
    // the absent view for the error below.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failed_container;
      LinearLayout failedContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.included_controller;
      View includedController = ViewBindings.findChildViewById(rootView, id);
      if (includedController == null) {
        break missingId;
      }
      // An included layout is found as a plain View and then wrapped by that layout's own binding
      // class.
      ControllerVionPlayerBinding binding_includedController = ControllerVionPlayerBinding.bind(includedController);

      id = R.id.included_controller_locked;
      View includedControllerLocked = ViewBindings.findChildViewById(rootView, id);
      if (includedControllerLocked == null) {
        break missingId;
      }
      ControllerVionLockedBinding binding_includedControllerLocked = ControllerVionLockedBinding.bind(includedControllerLocked);

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.video_layout;
      VLCVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root view to be a
      // FrameLayout.
      return new ActivityVionPlayerBinding((FrameLayout) rootView, btnRetry, failedContainer,
          binding_includedController, binding_includedControllerLocked, progressBar, tvRecording,
          videoLayout);
    }
    // Turns the numeric id into its resource name, ending in id/video_layout for example, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
