/*
 * Binds one app-picker row by inflating item_app and finding its logo and name views.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** A row of the app picker (R.layout.item_app): the app's icon and name. */
public final class ItemAppBinding implements ViewBinding {
  public final View rootView;
  public final ImageView ivLogo;
  public final TextView tvName;

  /**
   * Both views are found once here and kept in final fields, so a holder can reuse them without
   * searching again.
   */
  private ItemAppBinding(View root) {
    rootView = root;
    ivLogo = root.findViewById(R.id.item_app_logo);
    tvName = root.findViewById(R.id.item_app_name);
  }

  /**
   * The attach flag goes straight to the inflater, and whatever the inflater returns becomes the
   * binding's root.
   */
  public static ItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new ItemAppBinding(inflater.inflate(R.layout.item_app, parent, attach));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
