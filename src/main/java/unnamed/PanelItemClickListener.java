/*
 * Forwards a tapped list entry from a ContactListPanel to its callback, passing the tapped row
 * view, the entry's account and the panel's context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;

class PanelItemClickListener implements AdapterView.OnItemClickListener {
    final ContactListPanel owner;

    PanelItemClickListener(ContactListPanel owner) {
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast requires the list's adapter to return SessionItem objects from getItem; a null
        // entry or an unset callback means nothing happens.
        SessionItem info = (SessionItem) adapterView.getAdapter().getItem(position);
        Log.d("jdoe", "info = " + info);
        if (info != null && this.owner.callback != null) {
            this.owner.callback.onItemAction(view, info.account, this.owner.context);
        }
    }
}
