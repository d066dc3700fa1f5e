/*
 * Reacts to network changes for game downloads. A switch from Wi-Fi to mobile moves every pending
 * download to pausedDownloads and cancels it, then notifies clients if anything is paused. Any
 * switch whose new type is Wi-Fi resumes the paused downloads.
 */
package unnamed;

import android.util.Pair;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.service.game.IGameEvent;
import com.rennonix.ga.service.network.INetworkEvent;

import java.util.Iterator;

final class NetworkChangeListener implements INetworkEvent.NetworkStateChangeEvent {

    @Override
    public void onNetworkStateChange(NetworkType newType, NetworkType oldType) {
        if (oldType == NetworkType.WIFI && newType == NetworkType.MOBILE) {
            if (!GameDownloadManager4.pendingDownloads.isEmpty()) {
                Iterator<Pair<GameDownloadInfo, GameDownloadListener5>> iter = GameDownloadManager4.pendingDownloads.values().iterator();
                while (iter.hasNext()) {
                    Pair<GameDownloadInfo, GameDownloadListener5> pair = iter.next();
                    // The entry is removed through the iterator first, so the remove from
                    // pendingDownloads inside cancelDownload finds nothing.
                    iter.remove();
                    if (pair.first != null) {
                        GameDownloadManager4.cancelDownload(pair.first.url);
                        // The put comes after the cancel because a cancel run on the main looper
                        // also removes the URL from pausedDownloads.
                        GameDownloadManager4.pausedDownloads.put(pair.first.url, pair);
                    }
                }
            }
            // The whole map is checked, so downloads paused earlier also trigger the notice.
            if (!GameDownloadManager4.pausedDownloads.isEmpty()) {
                EventCenter.notifyClients(IGameEvent.IGameDownloadNetworkChangeEvnet.class, "onWifiChangeToMobile");
            }
        } else if (newType == NetworkType.WIFI) {
            GameDownloadManager4.resumeDownloads();
        }
    }

    @Override
    public void onSessionTimeout() {

    }

    @Override
    public void onAutoLoginFailed(AutoLoginFailInfo autoLoginFailInfo) {

    }

    @Override
    public void onKicked(String reason) {

    }

}
