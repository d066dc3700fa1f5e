/*
 * Handles the positive button of the download confirmation dialog: it dismisses the adapter's
 * current dialog, then starts the download with the stored game id and doNow flag.
 */
package unnamed;

import android.view.View;

class DownloadConfirmListener implements View.OnClickListener {

    final TopGameAdapter adapter;
    final int gameId;
    final boolean doNow;

    DownloadConfirmListener(TopGameAdapter adapter, int gameId, boolean doNow) {
        this.adapter = adapter;
        this.gameId = gameId;
        this.doNow = doNow;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        adapter.downloadGame(gameId, doNow);
    }
    
}
