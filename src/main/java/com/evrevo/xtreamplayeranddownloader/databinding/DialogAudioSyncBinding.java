/*
 * Gives typed access to the views of the audio sync dialog layout. An inflate overload creates
 * R.layout.dialog_audio_sync and passes its root to bind. bind looks up eight children by id in
 * order and builds the binding only if all exist; otherwise it throws a NullPointerException
 * naming the first missing id. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class DialogAudioSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * btnDecrease, btnIncrease and btnReset are TextView rather than ImageView; the lookup casts to
   * these types, so the layout's views must match them.
   */
  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView ivAudioStream;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAllVideosValue;

  @NonNull
  public final TextView tvSync;

  private DialogAudioSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnDecrease, @NonNull TextView btnIncrease, @NonNull TextView btnReset,
      @NonNull ImageView ivAudioStream, @NonNull TextView tv, @NonNull TextView tvAllVideosValue,
      @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnReset = btnReset;
    this.ivAudioStream = ivAudioStream;
    this.tv = tv;
    this.tvAllVideosValue = tvAllVideosValue;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false, so the returned view is the
    // dialog's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_audio_sync, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: a layout lacking btn_increase passes the first two checks, then breaks with id
      // set to R.id.btn_increase, and the thrown message carries that id's resource name.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      TextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      TextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_audio_stream;
      ImageView ivAudioStream = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStream == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_all_videos_value;
      TextView tvAllVideosValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAllVideosValue == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogAudioSyncBinding((LinearLayout) rootView, btnClose, btnDecrease, btnIncrease,
          btnReset, ivAudioStream, tv, tvAllVideosValue, tvSync);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
