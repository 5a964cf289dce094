/*
 * Inflates one parent-control category row and hands its name text and lock icon to the
 * constructor, which only stores them; getRoot returns the row as its LinearLayout.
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

/** Typed references for R.layout.setting_parent_item_category, one row of a parent-control category list. */
public final class SettingParentItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView lockView;

  private SettingParentItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull ImageView lockView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.lockView = lockView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingParentItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout params; the root is added
    // explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_parent_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both children are found under the root by ViewBindings.findChildViewById and passed straight
    // in; the root must be a LinearLayout for the cast.
    return new SettingParentItemCategoryBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.tv_name),
        ViewBindings.findChildViewById(root, R.id.iv_lock));
  }
}
