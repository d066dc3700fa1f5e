/*
 * Handles a channel list result for the room overview fragment. On code 0 it gives the returned
 * list and count to the fragment; on any other code it marks the error state and shows a toast
 * with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

import java.util.List;

public class ChannelListRefreshCallback2 extends ResultCallback
{
    final ChannelRoomOverviewFragment fragment;
    
    public ChannelListRefreshCallback2(final ChannelRoomOverviewFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int result, final String msg, final Object... args) {
        // Cleared before the branch, so loading ends on success and on failure alike.
        ChannelRoomOverviewFragment.updateLoadingState(this.fragment, false);
        if (result != 0) {
            ChannelRoomOverviewFragment.updateErrorState(this.fragment, true);
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), result, msg);
        }
        else {
            // On success, args[1] must be a List and args[2] an Integer.
            ChannelRoomOverviewFragment.showChannels(this.fragment, (List)args[1], (int)args[2], true);
        }
    }
}
