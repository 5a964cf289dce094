/*
 * Binds the audio track dialog layout to typed fields: a RecyclerView rvAudios, a close image, and
 * the TextViews btnAudioSync and tv. inflate loads R.layout.dialog_audio_tracks and delegates to
 * bind. bind requires all four children and throws a NullPointerException naming the first one
 * that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class DialogAudioTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAudioSync;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvAudios;

  @NonNull
  public final TextView tv;

  private DialogAudioTracksBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAudioSync,
      @NonNull ImageView btnClose, @NonNull RecyclerView rvAudios, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btnAudioSync = btnAudioSync;
    this.btnClose = btnClose;
    this.rvAudios = rvAudios;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself, not the parent; attaching
    // is done separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTracksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order; the first null ends the block with id naming that view.
      id = R.id.btn_audio_sync;
      TextView btnAudioSync = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSync == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_audios;
      RecyclerView rvAudios = ViewBindings.findChildViewById(rootView, id);
      if (rvAudios == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogAudioTracksBinding((LinearLayout) rootView, btnAudioSync, btnClose, rvAudios,
          tv);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
