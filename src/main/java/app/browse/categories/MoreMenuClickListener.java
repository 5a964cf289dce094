/*
 * Dispatches FragmentMore menu entries by kind code 0 to 19, and any other value opens
 * SettingsActivity. Most codes open one screen through AppUtils.openActivity. The others read or
 * write shared preferences, start MyRefreshService, share the app, open a web page, or show
 * confirmation dialogs. These dialogs pair with DialogCallback kinds: code 1 uses kind 0 on its
 * cancel button, and code 13 uses kind 1 on its confirm button.
 */
package app.browse.categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.media.util.AppUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrevo.xtreamplayeranddownloader.catchup.CatchupCatsActivity;
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedActivity;
import com.evrevo.xtreamplayeranddownloader.downloaded.DownloadedV2Activity;
import com.evrevo.xtreamplayeranddownloader.home.FragmentMore;
import com.evrevo.xtreamplayeranddownloader.home.WatchHistoryActivity;
import com.evrevo.xtreamplayeranddownloader.inAppBilling.PacksActivity;
import com.evrevo.xtreamplayeranddownloader.multiscreen.ChooseMultiScreenActivity;
import com.evrevo.xtreamplayeranddownloader.multiscreen.MultiScreenActivity;
import com.evrevo.xtreamplayeranddownloader.parent.ParentAuthenticateActivity;
import com.evrevo.xtreamplayeranddownloader.radio.RadioCatsActivity;
import com.evrevo.xtreamplayeranddownloader.services.MyRefreshService;
import com.evrevo.xtreamplayeranddownloader.settings.BackupAndRestoreActivity;
import com.evrevo.xtreamplayeranddownloader.settings.LanguagesActivity;
import com.evrevo.xtreamplayeranddownloader.settings.PlayersSelectionActivity;
import com.evrevo.xtreamplayeranddownloader.settings.SettingCustomizeTabsActivity;
import com.evrevo.xtreamplayeranddownloader.settings.SettingsActivity;
import com.evrevo.xtreamplayeranddownloader.settings.SortSettingsActivity;
import com.evrevo.xtreamplayeranddownloader.settings.ThemesActivity;

import egcodes.com.speedtest.MainActivity;

public final class MoreMenuClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click on this instance takes the same branch of onClick.
     */
    public final int kind;
    public final FragmentMore more;

    public MoreMenuClickListener(FragmentMore fragmentMore, int i) {
        this.kind = i;
        this.more = fragmentMore;
    }

    @Override
    public final void onClick(View view) {
        FragmentMore fragmentMore = this.more;
        switch (kind) {
            case 0:
                AppUtils.openActivity(fragmentMore, ThemesActivity.class);
                return;
            case 1:
                // A stored multiLayout of 1 to 5 shows a dialog first; otherwise
                // ChooseMultiScreenActivity opens directly. For example, 3 shows the dialog, while
                // the default 0, or 6, skips it.
                int i = fragmentMore.getPrefs().sharedPreferences.getInt("multiLayout", 0);
                if (1 <= i && i < 6) {
                    SweetAlertDialog multiScreenDialog = new SweetAlertDialog(fragmentMore.getContext(), 6);
                    multiScreenDialog.setTitleText(fragmentMore.getString(2131952325));
                    multiScreenDialog.setContentText(fragmentMore.getString(2131952326));
                    multiScreenDialog.setConfirmText(fragmentMore.getString(2131952435));
                    String cancelText = fragmentMore.getString(2131952198);
                    multiScreenDialog.setCancelText(cancelText);
                    // Cancel is not a plain dismiss: DialogCallback kind 0 dismisses and then
                    // opens ChooseMultiScreenActivity.
                    multiScreenDialog.setCancelClickListener(new DialogCallback(fragmentMore, 0));
                    // Confirm dismisses the dialog, then opens MultiScreenActivity with the pair
                    // restore=true.
                    multiScreenDialog.setConfirmClickListener(dialog -> { dialog.dismiss(); AppUtils.openActivity(fragmentMore, MultiScreenActivity.class, new kotlin.Pair<>("restore", true)); });
                    multiScreenDialog.showCancelButton(true);
                    multiScreenDialog.show();
                    return;
                } else {
                    AppUtils.openActivity(fragmentMore, ChooseMultiScreenActivity.class);
                    return;
                }
            case 2:
                AppUtils.openActivity(fragmentMore, PacksActivity.class);
                return;
            case 3:
                // Without a context, no share sheet opens and nothing is reported.
                Context context = fragmentMore.getContext();
                if (context != null) {
                    // The link ends with the running app's own package name, taken from the
                    // context.
                    String str2 = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    try {
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        intent2.putExtra("android.intent.extra.SUBJECT", context.getString(2131951660));
                        // trimIndent drops the blank first and last lines. The message and link
                        // lines start unindented, so no indentation is cut from them.
                        intent2.putExtra("android.intent.extra.TEXT", kotlin.text.StringsKt.trimIndent("\n                        \n" + context.getString(2131951778) + "\n\n" + str2 + "\n                        "));
                        context.startActivity(Intent.createChooser(intent2, context.getString(2131951782)));
                        return;
                    } catch (Exception unused) {
                        android.widget.Toast.makeText(context, 2131951873, android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            case 4:
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read after recreate already sees isEasyUi as true.
                fragmentMore.getPrefs().sharedPreferences.edit().putBoolean("isEasyUi", true).apply();
                Activity currentActivity = fragmentMore.getActivity();
                // With no activity, the flag is still saved but nothing is recreated.
                if (currentActivity != null) {
                    currentActivity.recreate();
                }
                return;
            case 5:
                AppUtils.openActivity(fragmentMore, PlayersSelectionActivity.class);
                return;
            case 6:
                AppUtils.openActivity(fragmentMore, RadioCatsActivity.class);
                return;
            case 7:
                AppUtils.openActivity(fragmentMore, WatchHistoryActivity.class);
                return;
            case 8:
                AppUtils.openActivity(fragmentMore, MainActivity.class);
                return;
            case 9:
                AppUtils.openActivity(fragmentMore, SortSettingsActivity.class);
                return;
            case 10:
                AppUtils.openActivity(fragmentMore, ParentAuthenticateActivity.class);
                return;
            case 11:
                AppUtils.openActivity(fragmentMore, BackupAndRestoreActivity.class);
                return;
            case 12:
                androidx.fragment.app.FragmentActivity activity = fragmentMore.getActivity();
                if (activity != null) {
                    // Starts MyRefreshService with Intent.ACTION_VIEW and true. Without an
                    // activity the click does nothing.
                    MyRefreshService.start(activity, Intent.ACTION_VIEW, true);
                    return;
                }
                return;
            case 13:
                // Logout runs only from the confirm button, through DialogCallback kind 1. No
                // cancel listener is set here.
                SweetAlertDialog logoutDialog = new SweetAlertDialog(fragmentMore.getContext(), 3);
                logoutDialog.setTitleText("");
                logoutDialog.setContentText(fragmentMore.getString(2131951811));
                logoutDialog.setConfirmText(fragmentMore.getString(2131952438));
                logoutDialog.setConfirmClickListener(new DialogCallback(fragmentMore, 1));
                logoutDialog.showCancelButton(true);
                logoutDialog.show();
                return;
            case 14:
                AppUtils.openActivity(fragmentMore, CatchupCatsActivity.class);
                return;
            case 15:
                Context context3 = fragmentMore.getContext();
                if (context3 != null) {
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse("https://homepage.example/"));
                        context3.startActivity(intent3);
                        return;
                    } catch (Throwable unused2) {
                        return;
                    }
                }
                return;
            case 16:
                AppUtils.openActivity(fragmentMore, DownloadedActivity.class);
                return;
            case 17:
                AppUtils.openActivity(fragmentMore, LanguagesActivity.class);
                return;
            case 18:
                AppUtils.openActivity(fragmentMore, DownloadedV2Activity.class);
                return;
            case 19:
                AppUtils.openActivity(fragmentMore, SettingCustomizeTabsActivity.class);
                return;
            // Codes above 19, and negative codes, all land here.
            default:
                AppUtils.openActivity(fragmentMore, SettingsActivity.class);
                return;
        }
    }
}
