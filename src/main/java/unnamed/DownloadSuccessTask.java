/*
 * Posted by GameDownloadListener4 after a finished download: builds the success title from the
 * game's name and the install tip, then hands them to the manager's status notification with the
 * download URL and progress 100.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.R;

class DownloadSuccessTask implements Runnable {
    final GameDownloadListener4 owner;
    final GameDownloadInfo info;

    DownloadSuccessTask(GameDownloadListener4 owner, GameDownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public void run() {
        String contentMsg = ResourceHelper.getString(R.string.download_game_success_msg_format, new Object[]{this.owner.game.getGameName()});
        String msg = ResourceHelper.getString(R.string.download_install_tips);
        this.owner.owner.notifyDownloadStatusNotification(this.info.url, contentMsg, msg, 100, false, true, "");
    }
}
