/*
 * Keeps the float window's call-in indicator in step with the voice service's pending call-ins as
 * a chat panel opens, closes or is cancelled. Each callback reads the service's count or unread
 * flag, then chooses between showing, showing as unread, and hiding.
 */
package unnamed;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class CallInStateSink implements ChatPanelCallback {
    final FloatInterfaceService service;

    public CallInStateSink(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onOpen() {
        // On open, the plain call-in state is shown whenever at least one call-in is pending.
        boolean visible = ManagerProxy.getManager(TeamVoiceService.class).getCallInCount() > 0;

        if (!visible) {
            FloatWindowHelper.hideCallIn();
        } else {
            FloatWindowHelper.showCallIn();
        }
    }

    @Override
    public void onClose() {
        // On close, the indicator is changed only if it is already showing, and unread messages
        // take priority over the plain pending count.
        if (FloatWindowHelper.isCallInShowing()) {
            if (ManagerProxy.getManager(TeamVoiceService.class).hasUnreadCallInMsg()) {
                FloatWindowHelper.showUnreadCallIn();
            } else if (ManagerProxy.getManager(TeamVoiceService.class).getCallInCount() > 0) {
                FloatWindowHelper.showCallIn();
            } else {
                FloatWindowHelper.hideCallIn();
            }
        }
    }

    @Override
    public void onCancel() {
        // On cancel, any pending call-in is shown as unread without checking the unread flag,
        // unlike on close.
        if (ManagerProxy.getManager(TeamVoiceService.class).getCallInCount() > 0) {
            FloatWindowHelper.showUnreadCallIn();
        } else {
            FloatWindowHelper.hideCallIn();
        }
    }
}
