/*
 * When files are cleared, walks every stored download entry, resets each entry in state 1 whose
 * local file no longer exists to state 2 with zero progress, and writes the map back only if at
 * least one entry changed.
 */
package unnamed;

import com.rennonix.ga.base.config.IFilesClearEvent;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.Iterator;

@SuppressWarnings({"rawtypes", "unchecked"})
class DownloadFilesClearListener implements IFilesClearEvent {
    final GameDownloadManager owner;

    DownloadFilesClearListener(GameDownloadManager owner) {
        this.owner = owner;
    }

    public void onFilesClear() {
        boolean dirty = false;
        Iterator it = owner.store.getDownloadInfoMap().values().iterator();
        while (it.hasNext()) {
            GameDownloadInfo downloadInfo = (GameDownloadInfo) it.next();
            // a finished download whose apk was cleared is marked as failed again
            if (downloadInfo.state == 1 && !FileUtils.isFileExist(downloadInfo.localFilePath)) {
                downloadInfo.state = 2;
                downloadInfo.progress = 0F;
                dirty = true;
            }
        }

        // The save is skipped when no entry changed.
        if (dirty) {
            owner.store.saveDownloadInfoMap();
        }
    }
}
