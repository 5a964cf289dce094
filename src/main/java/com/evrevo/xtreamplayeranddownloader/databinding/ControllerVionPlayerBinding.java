/*
 * Holds direct references to the views of the player controller layout, so callers reach them as
 * fields instead of repeated lookups. Creation runs one way: an inflate overload loads
 * R.layout.controller_vion_player and hands the new root to bind. bind finds each required child
 * by id and calls the private constructor only when all are present. A missing child aborts with a
 * NullPointerException naming that id, so a returned binding never has a null field. The root must
 * be a RelativeLayout, and it is kept both as the private root and as customController.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ControllerVionPlayerBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind stores the same object in customController,
   * so both fields refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnAudioTrack;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDisplaySetting;

  @NonNull
  public final ImageView btnEpg;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnRewind;

  /**
   * Declared as a LinearLayout, unlike the other btn fields, which are ImageView. The lookup in
   * bind casts to the declared type, so the layout must keep this view a LinearLayout or binding
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final TextClock clock;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout epgNextContainer;

  @NonNull
  public final LinearLayout epgNowContainer;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final LinearLayout navController;

  @NonNull
  public final LinearLayout playerTimesContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpgNextTime;

  @NonNull
  public final TextView tvEpgNextTitle;

  @NonNull
  public final TextView tvEpgNowTime;

  @NonNull
  public final TextView tvEpgNowTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvResName;

  /**
   * Private, so instances come only from bind, after every view has been found; each argument is
   * stored unchanged in the field of the same name.
   */
  private ControllerVionPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull ImageView btnDisplaySetting, @NonNull ImageView btnEpg,
      @NonNull ImageView btnForward, @NonNull ImageView btnList, @NonNull ImageView btnLock,
      @NonNull ImageView btnNext, @NonNull ImageView btnPip, @NonNull ImageView btnPrev,
      @NonNull ImageView btnRecord, @NonNull ImageView btnRewind, @NonNull LinearLayout btnSettings,
      @NonNull ImageView btnSubtitleTrack, @NonNull ImageView btnToggle,
      @NonNull ConstraintLayout centerContainer, @NonNull TextClock clock,
      @NonNull RelativeLayout customController, @NonNull LinearLayout epgNextContainer,
      @NonNull LinearLayout epgNowContainer, @NonNull ShapeableImageView ivLogo,
      @NonNull ImageView ivResolution, @NonNull LinearLayout navController,
      @NonNull LinearLayout playerTimesContainer, @NonNull SeekBar seekBar,
      @NonNull LinearLayout topContainer, @NonNull TextView tvBattery, @NonNull TextView tvDuration,
      @NonNull TextView tvEpgNextTime, @NonNull TextView tvEpgNextTitle,
      @NonNull TextView tvEpgNowTime, @NonNull TextView tvEpgNowTitle, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvResName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnEpg = btnEpg;
    this.btnForward = btnForward;
    this.btnList = btnList;
    this.btnLock = btnLock;
    this.btnNext = btnNext;
    this.btnPip = btnPip;
    this.btnPrev = btnPrev;
    this.btnRecord = btnRecord;
    this.btnRewind = btnRewind;
    this.btnSettings = btnSettings;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnToggle = btnToggle;
    this.centerContainer = centerContainer;
    this.clock = clock;
    this.customController = customController;
    this.epgNextContainer = epgNextContainer;
    this.epgNowContainer = epgNowContainer;
    this.ivLogo = ivLogo;
    this.ivResolution = ivResolution;
    this.navController = navController;
    this.playerTimesContainer = playerTimesContainer;
    this.seekBar = seekBar;
    this.topContainer = topContainer;
    this.tvBattery = tvBattery;
    this.tvDuration = tvDuration;
    this.tvEpgNextTime = tvEpgNextTime;
    this.tvEpgNextTitle = tvEpgNextTitle;
    this.tvEpgNowTime = tvEpgNowTime;
    this.tvEpgNowTitle = tvEpgNowTitle;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvResName = tvResName;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from one and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent, and that root is what
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.controller_vion_player, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a child is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids below, including one inflated elsewhere; it
   * inflates nothing. Checks run in a fixed order and stop at the first absent id, so later ids
   * are never searched.
   */
  @NonNull
  public static ControllerVionPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes the id before the lookup, so a break leaves exactly the failing id in
      // place for the message below.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      // Example: if bottom_container and btn_audio_track are found but btn_back is not, id holds
      // R.id.btn_back at the break, and the message ends with that view's resource name.
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_audio_track;
      ImageView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_display_setting;
      ImageView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
        break missingId;
      }

      id = R.id.btn_epg;
      ImageView btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_list;
      ImageView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subtitle_track;
      ImageView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The controller view is the root itself, so it is cast rather than searched. A root of
      // another type throws ClassCastException here, before the remaining lookups run.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.epg_next_container;
      LinearLayout epgNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgNextContainer == null) {
        break missingId;
      }

      id = R.id.epg_now_container;
      LinearLayout epgNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgNowContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.nav_controller;
      LinearLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      id = R.id.player_times_container;
      LinearLayout playerTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerTimesContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_time;
      TextView tvEpgNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_title;
      TextView tvEpgNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTitle == null) {
        break missingId;
      }

      id = R.id.tv_epg_now_time;
      TextView tvEpgNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNowTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_now_title;
      TextView tvEpgNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_res_name;
      TextView tvResName = ViewBindings.findChildViewById(rootView, id);
      if (tvResName == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the same root object is passed twice,
      // once as the root and once as customController.
      return new ControllerVionPlayerBinding((RelativeLayout) rootView, bottomContainer,
          btnAudioTrack, btnBack, btnDisplaySetting, btnEpg, btnForward, btnList, btnLock, btnNext,
          btnPip, btnPrev, btnRecord, btnRewind, btnSettings, btnSubtitleTrack, btnToggle,
          centerContainer, clock, customController, epgNextContainer, epgNowContainer, ivLogo,
          ivResolution, navController, playerTimesContainer, seekBar, topContainer, tvBattery,
          tvDuration, tvEpgNextTime, tvEpgNextTitle, tvEpgNowTime, tvEpgNowTitle, tvName,
          tvPosition, tvResName);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
