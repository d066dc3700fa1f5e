package unnamed;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

/**
 * Shows the loading row when messages start updating and hides it on any result, error codes
 * included.
 */
public class OffacctLoadingListener implements ControlBlockListener {
    final ChattingOffacctMenuFragment offacctMenuFragment;

    public OffacctLoadingListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
    }

    @Override
    public void onMessageUpdate(int updateType) {
        if (ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment) != null) {
            // 0 is View.VISIBLE.
            ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment).setLoadingMessageViewVisibility(0);
        }
    }

    @Override
    public void onMessageResult(int resultCode, String errMsg, int unreadCount, boolean hasMore) {
        if (ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment) != null) {
            // 8 is View.GONE.
            ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment).setLoadingMessageViewVisibility(8);
        }
    }
}
