/*
 * On click, sends the stored text to the stored target through ChatService, then hides the pending
 * task of the host's panel; the send always comes before the hide.
 */
package unnamed;

import android.view.View;

class SendTextClickListener4 implements View.OnClickListener {
    final ShareChannelListener host;
    final String text;
    final String target;

    SendTextClickListener4(ShareChannelListener host, String target, String text) {
        this.host = host;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChatService.class).sendText(target, this.text);
        this.host.panel.pendingTask.hide();
    }
}
