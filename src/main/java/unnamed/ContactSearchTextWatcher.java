package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.contact.BaseContactFragment;

/**
 * Filters the contact list by the typed keyword; an empty keyword restores the full list.
 */
public class ContactSearchTextWatcher implements TextWatcher {
    final BaseContactFragment fragment;

    public ContactSearchTextWatcher(BaseContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.filterContacts(s.toString().trim());
    }
}
