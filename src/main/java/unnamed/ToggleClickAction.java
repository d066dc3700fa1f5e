/*
 * Confirm action that flips the no-disturb setting for a message's sender. The current state is
 * kept as a Boolean tag on the toggle button. onConfirm writes the inverted state to the
 * no-disturb service, stores it back in the tag, shows or hides the detail view to match, and then
 * notifies the item's listener if one is set.
 */
package unnamed;

import android.view.View;

class ToggleClickAction implements ToggleAction {
    final NoDisturbAccountMessage host;
    final View toggleButton;
    final View detailView;

    ToggleClickAction(NoDisturbAccountMessage host, View toggleButton, View detailView) {
        this.host = host;
        this.toggleButton = toggleButton;
        this.detailView = detailView;
    }

    @Override
    public void onConfirm() {
        // The tag must already hold a Boolean; a missing tag fails when it is unboxed.
        boolean open = (Boolean) toggleButton.getTag();
        ManagerProxy.getManager(NoDisturbService.class).setNodistrub(host.message.senderAccount, !open);
        toggleButton.setTag(!open);
        // open is the old state, so the details become visible exactly when no-disturb has just
        // been turned on.
        detailView.setVisibility(open ? View.GONE : View.VISIBLE);

        if (host.listener != null) {
            host.listener.onChanged();
        }
    }
}
