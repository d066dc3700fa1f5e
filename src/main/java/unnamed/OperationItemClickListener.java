/*
 * Turns a tap in the room's operation row into an action on ChannelChattingActivity. The tapped
 * position is mapped to its menu item through the activity's operation adapter, and the item's id
 * picks the call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.channel.ChannelChattingActivity;

/**
 * The room's operation row, by MenuItemFactory ids: 0 room settings, 1 mute or unmute the
 * speaker, 2 take or release the mic, 3 quit, 4 report.
 */
public class OperationItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelChattingActivity activity;

    public OperationItemClickListener(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current items, so the row and the adapter must hold
        // the same list.
        MenuItem5 item = activity.operationAdapter.getItemAt(position);
        switch (item.id) {
            case 0:
                // Closes the keyboard and the expression panel before leaving for the settings
                // screen.
                activity.hideKeyboardAndFace();
                NavigationUtil.startChannelRoomManageActivity(activity, activity.channelId);
                break;
            case 1:
                activity.channelOperator.toggleMute();
                break;
            case 2:
                activity.channelOperator.requestMic(activity.micCapacity);
                // The operation data is rebuilt right after the mic request is sent.
                activity.updateOperationData();
                break;
            case 3:
                activity.onQuitButtonClick(view);
                break;
            // Ids other than 0 to 3 only log.
            default:
                Log.i(activity.tag, "operation %d has no action", item.id);
                break;
        }
    }
}
