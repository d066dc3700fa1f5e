/*
 * Delete-badge click handler for one download row: it opens the adapter's delete confirmation for
 * the game id and type captured when the row was bound.
 */
package unnamed;

import android.view.View;

class ShowDeleteDialogListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int gameId;
    final int gameType;

    ShowDeleteDialogListener(DownloadListAdapter adapter, int gameId, int gameType) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.gameType = gameType;
    }

    @Override public void onClick(View v) {
        adapter.showDeleteDialog(gameId, gameType);
    }
}
