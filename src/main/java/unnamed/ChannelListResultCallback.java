package unnamed;

import com.rennonix.ga.client.guild.overview.ChannelRoomOverviewFragment;

import java.util.List;

public class ChannelListResultCallback extends ResultCallback
{
    final ChannelRoomOverviewFragment fragment;
    
    public ChannelListResultCallback(final ChannelRoomOverviewFragment fragment, final Object o) {
        super(o);
        this.fragment = fragment;
    }
    
    /**
     * A code of 0 means success. Any other code marks the load as failed and shows the message.
     */
    @Override
    public void onResult(final int n, final String s, final Object... array) {
        if (n != 0) {
            ChannelRoomOverviewFragment.updateErrorState(this.fragment, true);
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), n, s);
        }
        else {
            // On success, array[1] must be a List and array[2] an Integer. array[0] is not read.
            ChannelRoomOverviewFragment.showChannels(this.fragment, (List)array[1], (int)array[2], true);
        }
    }
}
