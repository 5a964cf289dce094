/*
 * Exposes the views of the subtitle track dialog layout as typed fields: a close image, three
 * TextView actions, the list rvAudios and a text view tv. inflate creates
 * R.layout.dialog_subtitle_tracks and hands the root to bind. bind checks the six children in
 * order, and builds the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class DialogSubtitleTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOnlineSubtitles;

  @NonNull
  public final TextView btnSelectSubtitle;

  @NonNull
  public final TextView btnSubtitlesSettings;

  /**
   * Bound through R.id.rv_audios, the same id the audio track dialog uses. The lookup searches
   * only under the root given to bind, so the two layouts do not interfere.
   */
  @NonNull
  public final RecyclerView rvAudios;

  @NonNull
  public final TextView tv;

  private DialogSubtitleTracksBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnOnlineSubtitles, @NonNull TextView btnSelectSubtitle,
      @NonNull TextView btnSubtitlesSettings, @NonNull RecyclerView rvAudios, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOnlineSubtitles = btnOnlineSubtitles;
    this.btnSelectSubtitle = btnSelectSubtitle;
    this.btnSubtitlesSettings = btnSubtitlesSettings;
    this.rvAudios = rvAudios;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; false keeps the returned view as the dialog's own
    // root for bind to cast.
    View root = inflater.inflate(R.layout.dialog_subtitle_tracks, parent, false);
    // Attaching calls addView on the parent, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleTracksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: with btn_close present but btn_online_subtitles absent, the block breaks at the
      // second check and the message names btn_online_subtitles; the other views are never looked
      // up.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_online_subtitles;
      TextView btnOnlineSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlineSubtitles == null) {
        break missingId;
      }

      id = R.id.btn_select_subtitle;
      TextView btnSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_subtitles_settings;
      TextView btnSubtitlesSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitlesSettings == null) {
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

      // The root is cast only after all six lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new DialogSubtitleTracksBinding((LinearLayout) rootView, btnClose, btnOnlineSubtitles,
          btnSelectSubtitle, btnSubtitlesSettings, rvAudios, tv);
    }
    // Only a break reaches this point, so id is always the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
