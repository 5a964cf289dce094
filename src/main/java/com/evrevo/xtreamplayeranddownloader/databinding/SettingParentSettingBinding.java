/*
 * Inflates the change-password page and holds its old, new and confirmation password fields plus
 * the confirm button, all found once in inflate and exposed as final fields; the root is the
 * page's LinearLayout.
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

/** Typed references for R.layout.setting_parent_setting, the parent-control change-password page. */
public final class SettingParentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final Button btnPositive;

  /**
   * Stores views exactly as inflate found them; argument order matters because three of them share
   * the EditText type, so a swap would compile without complaint.
   */
  private SettingParentSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etOldPassword,
      @NonNull EditText etPassword, @NonNull EditText etConfirmPassword, @NonNull Button btnPositive) {
    this.rootView = rootView;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingParentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.setting_parent_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The four lookups follow the constructor's parameter order: old password, new password,
    // confirmation, button.
    return new SettingParentSettingBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.et_old_password),
        ViewBindings.findChildViewById(root, R.id.et_password),
        ViewBindings.findChildViewById(root, R.id.et_confirm_password),
        ViewBindings.findChildViewById(root, R.id.btn_positive));
  }
}
