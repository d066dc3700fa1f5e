/*
 * Opens a long-press dialog for a chat row, passing the account, a display name and the unread
 * count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.client.message.MessageLongClickDialog;

public class ChatItemLongClickListener2 implements AdapterView.OnItemLongClickListener {

    final MessageFragment fragment;

    public ChatItemLongClickListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        SessionItem sessionItem = (SessionItem) adapterView.getAdapter()
                .getItem(position);
        if (sessionItem == null) {
            // Returning false reports the long press as unhandled; true is returned whenever an
            // item exists, even if no dialog is shown.
            return false;
        } else {
            // Official accounts show a fixed string resource in place of their own display name.
            String name = AccountUtils.isOfficialAccount(sessionItem.account) ?
                    fragment.getString(R.string.official_account) : sessionItem.displayName;
            // The dialog needs the activity's fragment manager, so it is only shown while the
            // fragment is added.
            if (fragment.isAdded()) {
                MessageLongClickDialog dialog = MessageLongClickDialog.newInstance(
                        sessionItem.account, name, sessionItem.unreadCount);
                dialog.show(fragment.getActivity().getSupportFragmentManager(), null);
            }
            return true;
        }
    }
}
