/*
 * Resends every report in the store's download-failure set by calling reportDownloadGame with each
 * game and the URL saved on it; a null or empty set sends nothing.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.BaseGame;

import java.util.Iterator;
import java.util.Set;

class TryResendReportTask implements Runnable {
    final GameDownloadManager owner;

    TryResendReportTask(GameDownloadManager owner) {
        this.owner = owner;
    }

    public void run() {
        Set reportSets = this.owner.store.getDownloadFailureSet();
        if ((reportSets != null) && (reportSets.size() > 0)) {
            Log.i(this.owner.className, "tryResendGameDownloadReport size " + reportSets.size());
            Iterator iterator = reportSets.iterator();
            while (iterator.hasNext()) {
                BaseGame bg = (BaseGame) iterator.next();
                // The URL comes from the game, where ReportDownloadCallback stores it before
                // adding a failure.
                this.owner.reportDownloadGame(bg, bg.getGameUrl());
            }
        }
    }
}
