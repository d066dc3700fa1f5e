/*
 * Connects a notice queue to the status bar: while notices play, the bar's regular text refresh is
 * stopped and each notice's text is posted to the bar; refreshing restarts when the queue ends.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;

public class TeamVoiceStatusBarCallback implements NoticeQueueCallback {

    final TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceStatusBarCallback(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void onQueueStart() {
        statusBarFragment.stopRefreshing();
    }

    @Override
    public void onNoticeShow(String text) {
        statusBarFragment.postText(text);
    }

    @Override
    public void onQueueEnd() {
        statusBarFragment.startRefreshing();
    }
}
