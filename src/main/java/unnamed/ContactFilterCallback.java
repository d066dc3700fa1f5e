/*
 * Handles a contact query result: on success it drops every account AccountUtils.isSystemAccount
 * flags and hands the rest to the fragment's onContactsLoaded. A non-zero retCode does nothing, so
 * the fragment is not notified.
 */
package unnamed;

import com.rennonix.ga.client.contact.BaseContactFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactFilterCallback extends ResultCallback {

    final BaseContactFragment fragment;

    public ContactFilterCallback(BaseContactFragment fragment, Object target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, String errMsg, Object... datas) {
        if (retCode == 0) {
            // datas[0] is assumed to hold a List of Contact; any other type fails with a
            // ClassCastException.
            List<Contact> contacts = (List<Contact>) datas[0];
            List<Contact> onLineContacts = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                boolean isSpecialAccount = AccountUtils.isSystemAccount(contacts.get(i).getAccount());

                if (!isSpecialAccount) {
                    onLineContacts.add(contacts.get(i));
                }
            }
            fragment.onContactsLoaded(onLineContacts);
        }
    }

}
