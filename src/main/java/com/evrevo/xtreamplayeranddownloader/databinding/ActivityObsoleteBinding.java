/*
 * Binds the root of the activity_obsolete layout and its required views btn_action, con_premium
 * and tv_obsolete_msg to final fields. inflate inflates the layout and passes its root to bind.
 * bind looks up each id in turn and throws with the resource name of the first one missing. When
 * all three are found, it builds the instance through the private constructor.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrevo.xtreamplayeranddownloader.R;

public final class ActivityObsoleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout conPremium;

  @NonNull
  public final TextView tvObsoleteMsg;

  private ActivityObsoleteBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout conPremium, @NonNull TextView tvObsoleteMsg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.conPremium = conPremium;
    this.tvObsoleteMsg = tvObsoleteMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObsoleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObsoleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout root and not the parent;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_obsolete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObsoleteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.con_premium;
      LinearLayout conPremium = ViewBindings.findChildViewById(rootView, id);
      if (conPremium == null) {
        break missingId;
      }

      id = R.id.tv_obsolete_msg;
      TextView tvObsoleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvObsoleteMsg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed. A root of another
      // type therefore passes the id checks and then fails with ClassCastException instead of the
      // missing-view error.
      return new ActivityObsoleteBinding((FrameLayout) rootView, btnAction, conPremium,
          tvObsoleteMsg);
    }
    // Turns the failing id into its package:id/name form so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
