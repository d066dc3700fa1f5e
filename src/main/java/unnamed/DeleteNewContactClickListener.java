/*
 * Handles the single delete entry in the long-press list dialog built by
 * NewContactLongClickListener: it closes the dialog and asks ContactService to delete the chosen
 * contact by account. The clicked position is not read, since that dialog offers only this one
 * entry.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

class DeleteNewContactClickListener implements AdapterView.OnItemClickListener {
    final NewContactLongClickListener parent;
    final TTListDialog dialog;
    final RecentContact item;

    DeleteNewContactClickListener(NewContactLongClickListener parent, TTListDialog dialog, RecentContact item) {
        this.parent = parent;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        ManagerProxy.getManager(ContactService.class).deleteNewContact(item.account);
    }
}
