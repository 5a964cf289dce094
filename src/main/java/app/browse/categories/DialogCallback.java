/*
 * Button handler for the FragmentMore dialogs. Kind 0 dismisses the dialog and opens
 * ChooseMultiScreenActivity with an empty extras array. Any other kind dismisses it and logs out
 * through PlaylistDbHelper, finishing the hosting activity when logout calls back.
 */
package app.browse.categories;

import android.content.Context;

import app.media.util.AppUtils;

import com.evrevo.xtreamplayeranddownloader.database.PlaylistDbHelper;
import com.evrevo.xtreamplayeranddownloader.home.FragmentMore;
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DialogCallback implements SweetAlertDialog.OnSweetClickListener {
    public final int kind;
    public final FragmentMore more;

    public DialogCallback(FragmentMore fragmentMore, int i) {
        this.kind = i;
        this.more = fragmentMore;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                kotlin.Pair[] extras = new kotlin.Pair[0];
                AppUtils.openActivity(this.more, ChooseMultiScreenActivity.class, extras);
                return;
            default:
                dialog.dismiss();
                FragmentMore fragmentMore = this.more;
                Context context = fragmentMore.getContext();
                // Without a context the dialog is still dismissed, but logout never starts.
                if (context != null) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the logout callback runs.
                    PlaylistDbHelper.Companion.logout(context, () -> { fragmentMore.requireActivity().finish(); return kotlin.Unit.INSTANCE; });
                    return;
                }
                return;
        }
    }
}
