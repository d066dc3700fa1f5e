/*
 * Handles a channel list result like the refresh callback, but it never touches the loading state.
 * A nonzero code marks the fragment's error state and shows a toast with the code and message;
 * code 0 shows the returned channels.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

import java.util.List;

public class ChannelListResultCallback extends ResultCallback
{
    final ChannelRoomOverviewFragment fragment;
    
    public ChannelListResultCallback(final ChannelRoomOverviewFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(final int result, final String msg, final Object... args) {
        if (result != 0) {
            ChannelRoomOverviewFragment.updateErrorState(this.fragment, true);
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), result, msg);
        }
        else {
            // On success, args[1] must be a List and args[2] an Integer. args[0] is not read.
            ChannelRoomOverviewFragment.showChannels(this.fragment, (List)args[1], (int)args[2], true);
        }
    }
}
