/*
 * Runs the fragment's search when the keyboard's search action fires and returns true only in that
 * case. Every other editor action returns false, so TextView applies its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.contact.SearchContactFragment;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final SearchContactFragment fragment;
  
  public SearchEditorActionListener(SearchContactFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        SearchContactFragment.invokeSearch(fragment);
        handled = true;
     }
    return handled;
  }

}
