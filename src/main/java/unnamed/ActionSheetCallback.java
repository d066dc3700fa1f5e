/*
 * Listens to the input popup opened by BaseChannelJoiner.showActionPopup and retries a channel
 * join with the typed text as the password. Type 1 re-enters a normal channel, type 3 re-enters a
 * room channel using subType, and any other type only closes the popup.
 */
package unnamed;

import android.view.View;

class ActionSheetCallback implements ImageActionListener {
    final BaseChannelJoiner presenter;
    final int type;
    final int channelId;
    final int subType;

    ActionSheetCallback(BaseChannelJoiner presenter, int type, int channelId, int subType) {
        this.presenter = presenter;
        this.type = type;
        this.channelId = channelId;
        this.subType = subType;
    }

    @Override
    public void onViewClickedWithText(View view, String text) {
        // The popup is dismissed before the retry, so a second failure opens a new popup instead
        // of reusing this one.
        this.presenter.hidePopupLoading();
        if (this.type == 1) {
            this.presenter.enterNormalChannel(this.channelId, text);
        } else if (this.type == 3) {
            this.presenter.enterRoomChannel(this.channelId, this.subType, text);
        }
    }

    @Override
    public void onViewClicked(View view) {
        this.presenter.hidePopupLoading();
    }
}
