/*
 * Handles the answer to the member list request. A nonzero code shows an error toast and turns the
 * fragment's empty view into a retry prompt. Success loads the service's current member list into
 * the adapter and redraws it.
 */
package unnamed;

import com.rennonix.ga.client.channel.ChannelMemberListFragment;

public class ChannelMemberRequestCallback extends DelegatingCallback {

    final ChannelMemberListFragment fragment;

    public ChannelMemberRequestCallback(ChannelMemberListFragment channelMemberListFragment, Object context) {
        super(context);
        this.fragment = channelMemberListFragment;
    }

    @Override
    public void handleResult(int code, String msg, Object... array) {
        if (code != 0) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
            this.fragment.emptyView.setShowLoading(true);
            // The retry listener keeps this callback so a tap can reach the same fragment and
            // reissue the request.
            this.fragment.emptyView.setReloadClickListener(new ChannelMemberRetryClickListener(this));
            return;
        }
        this.fragment.adapter.setItems(ManagerProxy.getManager(ChannelService.class).getCurrentChannelMemberList());
        this.fragment.adapter.notifyDataSetChanged();
    }
}
