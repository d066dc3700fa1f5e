/*
 * Logs each red packet activity event under the fragment's account key, then hands the activity
 * info to the fragment for dispatch.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.service.redpacket.IRedPacketEvent;

public class RedPacketActivityListener implements IRedPacketEvent {

    final MessageFragment fragment;

    public RedPacketActivityListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedPacketActivity(RedPacketActivityInfo redPacketActivityInfo) {
        Log.d(MessageFragment.getAccountKey(fragment), "received activity info %s", redPacketActivityInfo);
        MessageFragment.dispatchLotteryInfo(fragment, redPacketActivityInfo);
    }
}
