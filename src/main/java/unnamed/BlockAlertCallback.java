/*
 * Confirmation handler for the block alert. On confirm it flips the no-disturb flag for the
 * message sender, stores the new state in the button tag, updates the icon and notifies the page's
 * listener.
 */
package unnamed;

import android.view.View;

class BlockAlertCallback implements ToggleAction {
    final OfficialAccountPage page;
    final View blockBtn;
    final View blockIcon;

    BlockAlertCallback(OfficialAccountPage page, View blockBtn, View blockIcon) {
        this.page = page;
        this.blockBtn = blockBtn;
        this.blockIcon = blockIcon;
    }

    @Override
    public void onConfirm() {
        // The tag holds the current blocked state as a Boolean, set by refreshMenu; a view without
        // that tag cannot be unboxed here.
        boolean isBlock = ((Boolean) this.blockBtn.getTag()).booleanValue();
        ManagerProxy.getManager(NoDisturbService.class).setNodistrub(this.page.message.senderAccount, !isBlock);
        this.blockBtn.setTag(Boolean.valueOf(!isBlock));
        // isBlock is the old state, so unblocking (true) hides the icon and blocking (false) shows
        // it.
        this.blockIcon.setVisibility(isBlock ? View.GONE : View.VISIBLE);
        if (this.page.listener != null) {
            this.page.listener.onChanged();
        }
    }
}
