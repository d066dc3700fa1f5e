/*
 * Click handler that empties the room creation screen's description field, descEdit, by setting
 * its text to an empty string.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;

public class RoomDescClearListener implements View.OnClickListener {

    final ChannelRoomCreateActivity activity;

    public RoomDescClearListener(ChannelRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.descEdit.setText("");
    }
}
