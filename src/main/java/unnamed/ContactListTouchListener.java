/*
 * Hides the keyboard of the fragment's searchInput on any touch of the list. Returning false
 * leaves the event unconsumed, so scrolling and clicks still happen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.contact.BaseContactFragment;

public class ContactListTouchListener implements View.OnTouchListener {

    final BaseContactFragment fragment;

    public ContactListTouchListener(BaseContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchInput);
        return false;
    }
}
