/*
 * Title bar listener that reacts only to changes in the selection count; title and confirm text
 * changes do nothing.
 */
package unnamed;

import com.rennonix.ga.client.chatting.StartNewChatActivity;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class StartNewChatTitleListener implements ITitleBarEvent {
    final StartNewChatActivity activity ;

    public StartNewChatTitleListener (StartNewChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void titleTextChange(String title) {

    }

    @Override
    public void confirmRightFormat(int count) {
        // The count is turned into a string before formatting, so 3 passes "3" as the format
        // argument. The action is enabled only for a nonzero count, and the layout's click
        // listener is set again on every call.
        activity.getSimpleTextTitleBar().showText(activity.getString(R.string.start_new_chat_confirm, "" + count));
        activity.getSimpleTextTitleBar().initLayout().setOnClickListener(activity.searchClickListener);
        activity.getSimpleTextTitleBar().setActionEnabled(count != 0);
    }

    @Override
    public void confirmTextChange(String text) {

    }
}
