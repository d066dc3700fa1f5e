package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Details of a recent chat's user arrived for the contact picker: its rows are drawn again.
 */
public class ContactDetailCallback extends ResultCallback {
    final SelectContactFragment fragment;

    public ContactDetailCallback(SelectContactFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code == 0 && fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
