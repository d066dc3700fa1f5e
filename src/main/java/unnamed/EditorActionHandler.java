/*
 * When the IME search action fires, the soft keyboard is hidden for the fragment's searchInput.
 * Returning false for every action lets the editor's default handling run as well.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.rennonix.ga.client.contact.BaseContactFragment;

public class EditorActionHandler implements TextView.OnEditorActionListener {

    final BaseContactFragment fragment;

    public EditorActionHandler(BaseContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏软件盘
            ((InputMethodManager) fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    fragment.searchInput.getWindowToken(), 0);
        }
        return false;
    }

}
