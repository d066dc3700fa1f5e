/*
 * Collects the packages that the PackageScanner base reports as matches into a map keyed by
 * package name, converting each one through the GameManager. When a scan finishes with at least
 * one match, a LocalGamesChangedNotifier is posted to copy the map into the cache. Scan failure
 * and task completion do nothing, and the base class receives 60 as its minimum version.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.rennonix.ga.model.game.LocalGame;

import java.util.HashMap;
import java.util.Map;

class LocalGameScanner extends PackageScanner {
    final GameManager manager;

    public LocalGameScanner(GameManager gameManager, Context context, ScanCallback callback) {
        super(context, callback);
        this.manager = gameManager;
    }

    Map<String, LocalGame> localGames = new HashMap();

    @Override
    protected long getMinVersion() {
        return 60;
    }

    @Override
    protected void onPackageMatched(PackageInfo pi) {
        LocalGame gameInfo = this.manager.getLocalGameFromPackageInfo(pi);
        // A second match for the same package replaces the earlier entry.
        this.localGames.put(gameInfo.gamePackage, gameInfo);
    }

    @Override
    protected void onScanFailed() {
    }

    @Override
    protected void onScanFinished() {
        // A scan with no matches posts nothing, so the cached local games are kept rather than
        // cleared.
        if (this.localGames != null && this.localGames.size() > 0) {
            this.manager.postToMainThread(new LocalGamesChangedNotifier(this));
        }
    }

    @Override
    protected void onTaskFinished(Void result) {
    }
}
