/*
 * Maps the room screen's two toggles to the fragment by view id: the mute toggle calls applyMute
 * and the mic toggle applyMicEnabled, each with the new checked state. Checked changes from any
 * other button are ignored.
 */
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
            case R.id.av_room_mute_tv:
                fragment.applyMute(isChecked);
                break;
            case R.id.av_room_mic_tv:
                fragment.applyMicEnabled(isChecked);
                break;
        }
    }
}
