/*
 * On a long press of a new-contact row, shows a list dialog titled with the contact's default name
 * and holding a single delete entry. That entry is wired to DeleteNewContactClickListener, which
 * removes the contact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.NewContactActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage : Long click on item to delete it from new contact.
 */

public class NewContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewContactActivity activity;

    public NewContactLongClickListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RecentContact item = activity.adapter.getContact(position);
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.delete));
        TTListDialog dialog = TTListDialog.showStringList(activity, item.defaultName, items);
        dialog.setOnItemClickListener(new DeleteNewContactClickListener(this, dialog, item));
        dialog.show(activity.getSupportFragmentManager(), "");
        // Returning true consumes the long press, so a normal item click is not also fired for the
        // same gesture.
        return true;
    }
}
