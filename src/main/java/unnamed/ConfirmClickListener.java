/*
 * Positive-button handler for the download confirmation dialog: it passes the captured URL and
 * MIME type to DownloadHandler.startDownload, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ConfirmClickListener implements View.OnClickListener {
    final DownloadHandler handler;
    final String url;
    final String mimeType;
    final AlertDialogFgm dialog;

    ConfirmClickListener(DownloadHandler handler, String url, String mimeType, AlertDialogFgm dialog) {
        this.handler = handler;
        this.url = url;
        this.mimeType = mimeType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // startDownload may itself finish the activity when the web view has no history.
        handler.startDownload(url, mimeType);
        dialog.dismiss();
    }
}
