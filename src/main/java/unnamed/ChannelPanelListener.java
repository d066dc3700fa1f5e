/*
 * Callbacks a channel panel sends to its host for button clicks, view refreshes, a sent message
 * and the member total.
 */
package unnamed;

import android.view.View;

public interface ChannelPanelListener {
    void onFoldButtonClick();
    void onQuitButtonClick(View v);
    void onUpdateMicManagerView();
    void onUpdateAdminViewData();
    void  onUpdateChannelOperationPanel();
    void onNotifySendMessage(ChannelMessage channelMessage);
    void onUpdateChannelTotalMembers(int total);
}
