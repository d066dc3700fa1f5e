/*
 * Settles one download report. Code 0 removes the game from the stored failure set; any other code
 * stores the game and its URL as a failure and triggers another resend attempt.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.BaseGame;

class ReportDownloadCallback extends ResultCallback {
    final GameDownloadManager owner;
    final BaseGame game;
    final String gameUrl;

    ReportDownloadCallback(GameDownloadManager owner, Object attach, BaseGame game, String gameUrl) {
        super(attach);
        this.owner = owner;
        this.game = game;
        this.gameUrl = gameUrl;
    }

    public void onResult(int retCode, String errMsg, Object... rets) {
        if (retCode == 0) {
            this.owner.store.removeDownloadFailure(this.game);
        } else {
            Log.i(this.owner.className, "reportDownloadGame failed, will try resend later");
            BaseGame bg = this.game;
            // The URL is set on the game itself so that a later resend can read it back with
            // getGameUrl.
            bg.setGameUrl(this.gameUrl);
            this.owner.store.addDownloadFailure(bg);
            this.owner.tryResendGameDownloadReport();
        }
    }
}
