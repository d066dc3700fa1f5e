/*
 * Handles a choice in the mic mode dialog. It closes the dialog, then requests mode 1 for the
 * first row and mode 2 for the second. Any other position only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class RoomMenuItemListener implements OnItemClickListener{

    final ChannelRoomManageFragment fragment;

    final TTListDialog dialog;

    public RoomMenuItemListener(ChannelRoomManageFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View root, int position) {
        dialog.dismiss();
        if (position == 0) {
            fragment.requestSetMicMode(1);
        } else if (position == 1) {
            fragment.requestSetMicMode(2);
        }
    }
}
