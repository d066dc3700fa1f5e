/*
 * Scrolls the list to the first row under the first character of the side bar key. A result of -1
 * means no section matches, and the list stays put.
 */
package unnamed;

import com.rennonix.ga.client.contact.BaseContactFragment;

public class SideBarLetterListener implements SideBarListener {

    final BaseContactFragment fragment;

    public SideBarLetterListener(BaseContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterChanged(String key) {
        int position = fragment.adapter.getPositionForLetter(key.substring(0, 1));
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }
}
