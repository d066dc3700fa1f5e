/*
 * Positive-button handler for the mobile-data warning dialog: it closes the adapter's network
 * dialog, then starts the download with the game id, type and install flag captured when the
 * dialog was built.
 */
package unnamed;

import android.view.View;

class CellularConfirmListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int gameId;
    final int gameType;
    final boolean installAfterReady;

    CellularConfirmListener(DownloadListAdapter adapter, int gameId, int gameType, boolean installAfterReady) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.gameType = gameType;
        this.installAfterReady = installAfterReady;
    }

    @Override public void onClick(View view) {
        adapter.networkDialog.dismiss();
        adapter.startDownload(gameId, gameType, installAfterReady);
    }
}
