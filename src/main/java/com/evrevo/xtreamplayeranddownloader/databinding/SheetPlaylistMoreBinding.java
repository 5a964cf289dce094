/*
 * Inflates or adopts the playlist actions sheet and checks that its delete, edit and title views
 * exist before building the binding. inflate always goes through bind, so both routes share the
 * same validation and error.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

/**
 * Typed references for R.layout.sheet_playlist_more: the playlist's name and its edit and delete
 * actions.
 */
public final class SheetPlaylistMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView tvTitle;

  private SheetPlaylistMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPlaylistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit add happens when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_playlist_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPlaylistMoreBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it holds the first missing ID in the order
    // btn_delete, btn_edit, tv_title.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three were found; a root that is not a LinearLayout fails the cast.
      return new SheetPlaylistMoreBinding((LinearLayout) rootView, btnDelete, btnEdit, tvTitle);
    }
    // Example: with btn_delete present and btn_edit absent, the block breaks at the second check,
    // id is R.id.btn_edit, and the message ends with its package:id/btn_edit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
