/*
 * Inflates or adopts a playlist row and resolves its five child views with a required-view check.
 * inflate creates the view and delegates to bind, so both paths share one validation; bind can
 * also wrap a view inflated elsewhere.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references for R.layout.item_playlist: one playlist row (type image, name, user or URL
 * line, type icon and more icon).
 */
public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView sTvUsername;

  @NonNull
  public final ImageView textView2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  /**
   * Receives views already validated by bind; it only stores them.
   */
  private ItemPlaylistBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView sTvUsername, @NonNull ImageView textView2, @NonNull TextView tvName,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.sTvUsername = sTvUsername;
    this.textView2 = textView2;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; the add below happens
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it names the first missing view; the
    // lookups run in the order iv_logo, s_tv_username, textView2, tv_name, tv_username.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.s_tv_username;
      ImageView sTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (sTvUsername == null) {
        break missingId;
      }

      id = R.id.textView2;
      ImageView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a MaterialCardView or the
      // cast throws.
      return new ItemPlaylistBinding((MaterialCardView) rootView, ivLogo, sTvUsername, textView2,
          tvName, tvUsername);
    }
    // Example: if only tv_name is missing, id equals R.id.tv_name here, and getResourceName yields
    // the package:id/tv_name form that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
