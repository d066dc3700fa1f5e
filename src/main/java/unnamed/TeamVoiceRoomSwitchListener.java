package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceRoomFragment;

public class TeamVoiceRoomSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TeamVoiceRoomFragment fragment;

    public TeamVoiceRoomSwitchListener(TeamVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case 2131625780:
                fragment.applyMute(isChecked);
                break;
            case 2131625782:
                fragment.applyMicEnabled(isChecked);
                break;
        }
    }
}
