/*
 * Click handler of the share popup: it passes the stored who value (kept in the field named
 * message) and the share text to ChatService.sendText, then hides the panel's share panel.
 */
package unnamed;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareChannelListener outer;
    final String message;
    final String text;

    ShareClickListener(ShareChannelListener outer, String message, String text) {
        this.outer = outer;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChatService.class).sendText(message, text);
        outer.panel.pendingTask.hide();
    }
}
