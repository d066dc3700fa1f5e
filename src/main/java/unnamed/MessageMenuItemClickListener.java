/*
 * Sends a click in the message list dialog to the matching ChatMessageMenu action by comparing the
 * clicked text with the same string resources that create used, then closes the list.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

class MessageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatMessageMenu menu;

    MessageMenuItemClickListener(ChatMessageMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // Items are plain strings, so routing relies on every label being distinct; two resources
        // with equal text would always take the earlier branch.
        String item = (String) this.menu.dialog.getAdapter().getItem(position);
        FragmentActivity activity = this.menu.dialog.getActivity();
        if (item.equals(activity.getString(R.string.copy))) {
            this.menu.copyMessage(v);
        } else if (item.equals(activity.getString(R.string.delete))) {
            this.menu.deleteMessage(v);
        } else if (item.equals(activity.getString(R.string.forward))) {
            this.menu.forwardMessage(v);
        } else if (item.equals(activity.getString(R.string.chat_mute))) {
            this.menu.showMuteDialog(v);
        } else if (item.equals(activity.getString(R.string.chat_menu_remove_from_group))) {
            this.menu.showRemoveMemberDialog(v);
        } else if (item.equals(activity.getString(R.string.remove_guild_member))) {
            this.menu.showDeleteGuildMemberDialog(v);
        } else if (item.equals(activity.getString(R.string.unmute))) {
            this.menu.showUnmuteDialog(v);
        }
        // Runs for every click, including text that matches no branch; any confirmation opened
        // above is its own dialog and stays up.
        this.menu.dialog.dismiss();
    }
}
