/*
 * Routes clicks from the room screen to the fragment by view id: fold calls onExitClicked, exit
 * shows the quit dialog, and the game button toggles the games panel.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceRoomClickListener implements View.OnClickListener {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomClickListener(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and are ignored.
        switch (view.getId()) {
            case R.id.av_room_fold_tv:
                fragment.onExitClicked();
                break;
            case R.id.av_room_exit_tv:
                fragment.showQuitDialogInternal();
                break;
            case R.id.av_room_enter_game_tv:
                fragment.toggleGamesPanelInternal();
                break;
        }
    }
}
