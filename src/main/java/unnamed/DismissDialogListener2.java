/*
 * Negative-button handler for the mobile-data warning: it only dismisses the adapter's network
 * dialog, so no download starts.
 */
package unnamed;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final DownloadListAdapter adapter;

    DismissDialogListener2(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View view) {
        adapter.networkDialog.dismiss();
    }
}
