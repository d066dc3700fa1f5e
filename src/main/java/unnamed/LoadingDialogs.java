/*
 * Keeps at most one loading dialog in a static field: showing replaces any dialog still held, and
 * dismissing closes it and drops the reference.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LoadingDialogs {
    private static Dialog dialog;

    public static void showLoadingDialog(Context context) {
        if (context != null) {
            dismissLoadingDialog();
            dialog = new Dialog(context, R.style.dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            dialog.setContentView(view);
            // Back can cancel it but a touch outside cannot; a cancelled dialog stays referenced
            // until dismissLoadingDialog runs.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
