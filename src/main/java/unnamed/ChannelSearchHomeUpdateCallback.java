/*
 * Applies refreshed channel info to the home screen list by merging the returned channels into the
 * adapter's current rows.
 */
package unnamed;

import com.rennonix.ga.client.user.channel.search.UserChannelSearchHomeFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelSearchHomeUpdateCallback extends ResultCallback {
    final UserChannelSearchHomeFragment fragment;

    public ChannelSearchHomeUpdateCallback(UserChannelSearchHomeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int error, String msg, Object... objects) {
        // Any nonzero error leaves the current rows unchanged and shows nothing to the user.
        if (error == 0) {
            fragment.adapter.mergeChannels((List<ChannelInfo>) objects[0]);
        }
    }
}
