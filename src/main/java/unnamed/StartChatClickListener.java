/*
 * Logs a float_start_chat statistics event, then opens the multi-select new-chat screen using the
 * clicked view's context.
 */
package unnamed;

import android.view.View;

class StartChatClickListener implements View.OnClickListener {
    final ChatTabPanel owner;

    StartChatClickListener(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticReporter.reportEvent(this.owner.getContext(), "float_start_chat", "");
        NavigationUtil.startNewChatWithMultiSelect(view.getContext());
    }
}
