/*
 * Negative-button handler for the download confirmation dialog: it closes the dialog and finishes
 * the activity when the web view has no page history.
 */
package unnamed;

import android.view.View;
import android.webkit.WebBackForwardList;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DismissClickListener2 implements View.OnClickListener {
    final DownloadHandler handler;
    final AlertDialogFgm dialog;

    DismissClickListener2(DownloadHandler handler, AlertDialogFgm dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        WebBackForwardList webBackForwardList = handler.webView.copyBackForwardList();
        // An empty back/forward list means the web view has nothing to return to, so the activity
        // is closed; a null list leaves it open.
        if (webBackForwardList != null && webBackForwardList.getSize() == 0) {
            handler.activity.finish();
        }
    }
}
