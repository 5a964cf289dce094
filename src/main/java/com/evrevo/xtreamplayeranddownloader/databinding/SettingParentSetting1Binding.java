/*
 * Inflates the recovery e-mail page and keeps the e-mail field and confirm button as typed fields,
 * with the page's LinearLayout as root.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/** Typed references for R.layout.setting_parent_setting1, the parent-control recovery e-mail page. */
public final class SettingParentSetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button btnPositive;

  /**
   * Only stores the views; all lookups happen in inflate.
   */
  private SettingParentSetting1Binding(@NonNull LinearLayout rootView, @NonNull EditText etEmail,
      @NonNull Button btnPositive) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingParentSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; adding to it is a separate step,
    // done when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_parent_setting1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // et_email and btn_positive are searched under the root and passed in as found; the cast
    // requires a LinearLayout root.
    return new SettingParentSetting1Binding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.et_email),
        ViewBindings.findChildViewById(root, R.id.btn_positive));
  }
}
