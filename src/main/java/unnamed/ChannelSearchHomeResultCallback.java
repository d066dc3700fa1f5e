/*
 * Handles the result of loading the home screen's channel list. On error it shows a retry button
 * that reloads the list. On success it hides the loading view, shows the list and asks the
 * fragment to refresh the channels' info.
 */
package unnamed;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelSearchHomeResultCallback extends ResultCallback {
    final UserChannelSearchHomeFragment fragment;

    public ChannelSearchHomeResultCallback(UserChannelSearchHomeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int error, String msg, Object... objects) {
        if (error != 0) {
            fragment.loadingView.showRetryButton(new SearchHomeRetryClickListener(this));
            return;
        }
        fragment.loadingView.hide();
        // objects[0] must be a list of ChannelInfo; the cast is not checked.
        fragment.adapter.setChannels((List<ChannelInfo>) objects[0]);
        UserChannelSearchHomeFragment.refreshChannelInfo(fragment);
    }
}
