/*
 * Declares the abstract data-binding type for the activity_subtitles_settings layout: it holds
 * final references to the screen's identified views and a bindable PrefsX variable, and offers
 * static inflate and bind factories. Callers get an instance from inflate or bind, which pass the
 * layout id to ViewDataBinding, then hand it a PrefsX through setPrefsX. The concrete subclass
 * implements setPrefsX and pushes the PrefsX values into these views. View references are fixed at
 * construction; only the PrefsX reference changes afterwards.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevo.xtreamplayeranddownloader.PrefsX;
import com.evrevo.xtreamplayeranddownloader.R;

public abstract class ActivitySubtitlesSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView backgroundOpacityLabel;

  @NonNull
  public final SeekBar backgroundOpacitySeekBar;

  @NonNull
  public final TextView bgLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView fontSizeLabel;

  @NonNull
  public final SeekBar fontSizeSeekBar;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final RecyclerView rvBackgroundColor;

  @NonNull
  public final RecyclerView rvShadowColor;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final TextView subtitleTextPreview;

  @NonNull
  public final SwitchCompat switchBackgroundColor;

  @NonNull
  public final SwitchCompat switchBold;

  @NonNull
  public final SwitchCompat switchShadowColor;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the variable the layout expressions read. It is null until setPrefsX runs, and the
   * concrete subclass stores into it before scheduling a rebind.
   */
  @Bindable
  protected PrefsX mPrefsX;

  /**
   * Takes views the subclass has already located, in a fixed parameter order. Several parameters
   * share a type, so a swapped argument would still compile but wire the wrong view to a field.
   */
  protected ActivitySubtitlesSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, TextView backgroundOpacityLabel, SeekBar backgroundOpacitySeekBar,
      TextView bgLayout, ImageView btnBack, TextView fontSizeLabel, SeekBar fontSizeSeekBar,
      TextView opacityLabel, SeekBar opacitySeekBar, RecyclerView rvBackgroundColor,
      RecyclerView rvShadowColor, RecyclerView rvTextColor, TextView subtitleTextPreview,
      SwitchCompat switchBackgroundColor, SwitchCompat switchBold, SwitchCompat switchShadowColor,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.backgroundOpacityLabel = backgroundOpacityLabel;
    this.backgroundOpacitySeekBar = backgroundOpacitySeekBar;
    this.bgLayout = bgLayout;
    this.btnBack = btnBack;
    this.fontSizeLabel = fontSizeLabel;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.opacityLabel = opacityLabel;
    this.opacitySeekBar = opacitySeekBar;
    this.rvBackgroundColor = rvBackgroundColor;
    this.rvShadowColor = rvShadowColor;
    this.rvTextColor = rvTextColor;
    this.subtitleTextPreview = subtitleTextPreview;
    this.switchBackgroundColor = switchBackgroundColor;
    this.switchBold = switchBold;
    this.switchShadowColor = switchShadowColor;
    this.tvName = tvName;
  }

  /**
   * Storing the value alone would not refresh the views, so the shown implementations also set a
   * dirty bit and request a rebind.
   */
  public abstract void setPrefsX(@Nullable PrefsX prefsX);

  /**
   * Returns the last value passed to setPrefsX, or null if none has been set.
   */
  @Nullable
  public PrefsX getPrefsX() {
    return mPrefsX;
  }

  @NonNull
  public static ActivitySubtitlesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubtitlesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_subtitles_settings and builds its binding in one step. When attachToRoot
    // is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivitySubtitlesSettingsBinding>inflateInternal(inflater, R.layout.activity_subtitles_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubtitlesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubtitlesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the returned root view unattached, so the caller must add
    // it, for example as the activity content view.
    return ViewDataBinding.<ActivitySubtitlesSettingsBinding>inflateInternal(inflater, R.layout.activity_subtitles_settings, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_subtitles_settings instead of inflating a new
   * one.
   */
  public static ActivitySubtitlesSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubtitlesSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view. The cast assumes
    // the view came from that layout.
    return (ActivitySubtitlesSettingsBinding)bind(component, view, R.layout.activity_subtitles_settings);
  }
}
