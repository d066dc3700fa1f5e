/*
 * Item listener that GroupMemberOperatorImpl installs on its popup. It dismisses the popup, then
 * forwards the same click arguments to the caller's listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

class PopupItemClickWrapper implements AdapterView.OnItemClickListener {
    final GroupMemberOperatorImpl owner;
    final ListPopupWindow popup;
    final AdapterView.OnItemClickListener listener;

    PopupItemClickWrapper(GroupMemberOperatorImpl owner, ListPopupWindow popup, AdapterView.OnItemClickListener listener) {
        this.owner = owner;
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        // A null listener still closes the popup.
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
