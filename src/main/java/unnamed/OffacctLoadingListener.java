/*
 * Shows the official-account menu's loading view when a message update starts and hides it when a
 * result arrives, whatever the result code. Both callbacks do nothing while the fragment has no
 * menu view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

public class OffacctLoadingListener implements ControlBlockListener {
    final ChattingOffacctMenuFragment offacctMenuFragment;

    public OffacctLoadingListener(ChattingOffacctMenuFragment offacctMenuFragment) {
        this.offacctMenuFragment = offacctMenuFragment;
    }

    @Override
    public void onMessageUpdate(int updateType) {
        if (ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment) != null) {
            ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment).setLoadingMessageViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageResult(int resultCode, String errMsg, int unreadCount, boolean hasMore) {
        if (ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment) != null) {
            // GONE rather than INVISIBLE, so the loading view also gives up its layout space.
            ChattingOffacctMenuFragment.getMenuView(this.offacctMenuFragment).setLoadingMessageViewVisibility(View.GONE);
        }
    }
}
