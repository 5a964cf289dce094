/*
 * Binds the subtitle search dialog by looking up each view once in the constructor, after inflate
 * builds the layout with no parent. getRoot returns the LinearLayout root for the dialog to show.
 */
package com.evrevo.xtreamplayeranddownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrevo.xtreamplayeranddownloader.R;

/** The online subtitle search dialog (R.layout.dialog_online_subtitles). */
public final class DialogOnlineSubtitlesBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView btnClose;
  public final Spinner spinner;
  public final EditText etQuery;
  /**
   * Typed as a TextView, so any TextView subclass in the layout, such as a Button, fits.
   */
  public final TextView btnSearch;
  public final ProgressBar pbRefreshing;
  public final RecyclerView recyclerView;

  private DialogOnlineSubtitlesBinding(View root) {
    // The cast throws unless the layout's root is a LinearLayout; ids that are not found leave
    // their fields null.
    rootView = (LinearLayout) root;
    btnClose = root.findViewById(R.id.btn_close);
    spinner = root.findViewById(R.id.online_subs_spinner);
    etQuery = root.findViewById(R.id.online_subs_query);
    btnSearch = root.findViewById(R.id.online_subs_search);
    pbRefreshing = root.findViewById(R.id.online_subs_progress);
    recyclerView = root.findViewById(R.id.online_subs_list);
  }

  public static DialogOnlineSubtitlesBinding inflate(LayoutInflater inflater) {
    return new DialogOnlineSubtitlesBinding(inflater.inflate(R.layout.dialog_online_subtitles, null, false));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
