package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item 0 of the action menu quits the chat room: the chat leaves the float window.
 */
class ActionMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomView owner;

    ActionMenuItemClickListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.actionMenu.dismiss();
        if (owner.actionMenuAdapter.getMenuItem(position).id == 0) {
            FloatWindowManager.getInstance().removeChat(owner.account);
        }
    }
}
