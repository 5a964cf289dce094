/*
 * Click handler tied to one Playlist and one FragmentMore, and in both kinds the playlist's
 * isApiPlaylist flag picks the outcome. For kind 0 the flag selects the screen:
 * PlaylistInfoActivity for API playlists, PlaylistURLInfoActivity for the rest. No state is kept
 * between clicks.
 */
package app.browse.categories;

import android.content.Context;
import android.view.View;

import app.media.util.AppUtils;

import com.evrevo.xtreamplayeranddownloader.database.Playlist;
import com.evrevo.xtreamplayeranddownloader.home.FragmentMore;
import com.evrevo.xtreamplayeranddownloader.infos.PlaylistInfoActivity;
import com.evrevo.xtreamplayeranddownloader.infos.PlaylistURLInfoActivity;
import com.evrevo.xtreamplayeranddownloader.services.MyEPGRefreshService;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Kind 0 opens playlist info. Any other kind starts the guide refresh (MyEPGRefreshService) for
 * API playlists and shows a dialog for the rest.
 */
public final class MoreItemClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the default branch, so 1, 2 or -1 all behave the same.
     */
    public final int kind;
    public final Playlist playlist;
    public final FragmentMore fragment;

    public MoreItemClickListener(Playlist playlist, FragmentMore fragmentMore, int i) {
        this.kind = i;
        this.playlist = playlist;
        this.fragment = fragmentMore;
    }

    @Override
    public final void onClick(View view) {
        FragmentMore fragmentMore = this.fragment;
        Playlist playlist = this.playlist;
        switch (kind) {
            case 0:
                if (playlist.isApiPlaylist()) {
                    AppUtils.openActivity(fragmentMore, PlaylistInfoActivity.class);
                    return;
                } else {
                    AppUtils.openActivity(fragmentMore, PlaylistURLInfoActivity.class);
                    return;
                }
            default:
                if (playlist.isApiPlaylist()) {
                    Context context = fragmentMore.getContext();
                    // When the fragment has no context, an API playlist click does nothing at all:
                    // no refresh and no dialog.
                    if (context != null) {
                        MyEPGRefreshService.start(context);
                        return;
                    }
                    return;
                }
                // Non-API playlists never start the guide refresh; they only see this dialog, built from
                // string resources.
                SweetAlertDialog dialog = new SweetAlertDialog(fragmentMore.getContext(), 1);
                // Only a confirm button is offered, and confirming just dismisses the dialog
                // through a method reference.
                dialog.showCancelButton(false);
                dialog.setTitleText("");
                dialog.setContentText(fragmentMore.getString(2131951869));
                dialog.setConfirmText(fragmentMore.getString(2131951982));
                dialog.setConfirmClickListener(SweetAlertDialog::dismiss);
                dialog.show();
                return;
        }
    }
}
