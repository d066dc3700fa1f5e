/*
 * Confirms a game deletion: it closes the adapter's delete dialog, asks the download manager to
 * delete the game by id and type, and then has the download fragment reload its list so the row
 * reflects the deletion.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.download.DownloadFragment;

class ConfirmDeleteListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final int gameId;
    final int gameType;

    ConfirmDeleteListener(DownloadListAdapter adapter, int gameId, int gameType) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.gameType = gameType;
    }

    @Override public void onClick(View view) {
        adapter.deleteDialog.dismiss();
        ManagerProxy.getManager(GameDownloadManager3.class).
            deleteDownloadGame(gameId, gameType);
        DownloadFragment.reloadList(adapter.fragment);
    }
}
