/*
 * Click handler that empties the room creation screen's name field, nameEdit, by setting its text
 * to an empty string.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

public class RoomNameClearListener implements View.OnClickListener {

    final ChannelRoomCreateActivity activity;

    public RoomNameClearListener(ChannelRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
