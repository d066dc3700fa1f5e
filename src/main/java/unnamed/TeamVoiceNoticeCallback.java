/*
 * Routes NoticeQueue output into the room fragment: each notice replaces the title text, and once
 * the queue drains the user count text is updated. The start of a run does nothing.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceNoticeCallback implements NoticeQueueCallback {
    final TeamVoiceRoomFragment roomFragment ;

    public TeamVoiceNoticeCallback (TeamVoiceRoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public void onQueueStart() {

    }

    @Override
    public void onNoticeShow(String text) {
        roomFragment.setTitleText(text);
    }

    @Override
    public void onQueueEnd() {
        roomFragment.updateUserCountText();
    }
}
