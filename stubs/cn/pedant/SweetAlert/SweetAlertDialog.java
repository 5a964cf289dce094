// Stand-in for the SweetAlert dialog library (cn.pedant.SweetAlert.SweetAlertDialog, not served):
// the same calls over a plain android.app.AlertDialog; the alert type's icon and animations are not drawn.
package cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;

public class SweetAlertDialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final Context context;
    private final int alertType;
    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private boolean showCancel;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;
    private AlertDialog dialog;

    public SweetAlertDialog(Context context, int alertType) {
        this.context = context;
        this.alertType = alertType;
    }

    public int getAlerType() { return alertType; }
    public SweetAlertDialog setTitleText(String text) { titleText = text; return this; }
    public SweetAlertDialog setContentText(String text) { contentText = text; return this; }
    public SweetAlertDialog setConfirmText(String text) { confirmText = text; return this; }
    public SweetAlertDialog setCancelText(String text) { cancelText = text; showCancel = text != null; return this; }
    public SweetAlertDialog showCancelButton(boolean show) { showCancel = show; return this; }
    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener l) { confirmClickListener = l; return this; }
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener l) { cancelClickListener = l; return this; }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleText).setMessage(contentText)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (confirmClickListener != null) confirmClickListener.onClick(this); else dismiss();
                });
        if (showCancel) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (cancelClickListener != null) cancelClickListener.onClick(this); else dismiss();
            });
        }
        dialog = builder.show();
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }
    public void dismiss() { if (dialog != null) dialog.dismiss(); }
    public void dismissWithAnimation() { dismiss(); }
}
