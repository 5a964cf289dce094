/*
 * Inflates a subtitle search result row and keeps its single name TextView for an adapter to fill.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** A row of the online subtitle search (R.layout.item_online_subtitle). */
public final class ItemOnlineSubtitleBinding implements ViewBinding {
  public final View rootView;
  public final TextView tvName;

  private ItemOnlineSubtitleBinding(View root) {
    rootView = root;
    // The text view uses the online_sub_name ID and is looked up once, when the binding is
    // created.
    tvName = root.findViewById(R.id.online_sub_name);
  }

  /**
   * attach is handed directly to the inflater rather than applied afterwards with addView.
   */
  public static ItemOnlineSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new ItemOnlineSubtitleBinding(inflater.inflate(R.layout.item_online_subtitle, parent, attach));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
