/*
 * Starts a search on every editor action, whatever its action id or key event, and returns false
 * so the action is not reported as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.SearchView;

public class SearchActionListener implements TextView.OnEditorActionListener {
    final SearchView searchView;

    public SearchActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        searchView.performSearch();
        return false;
    }
}
