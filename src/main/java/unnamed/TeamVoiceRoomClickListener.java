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
        // Dispatches by view id to exit, the quit dialog or the games panel toggle. Clicks from
        // views with other ids are ignored.
        switch (view.getId()) {
            case 2131625774:
                fragment.onExitClicked();
                break;
            case 2131625776:
                fragment.showQuitDialogInternal();
                break;
            case 2131625781:
                fragment.toggleGamesPanelInternal();
                break;
        }
    }
}
