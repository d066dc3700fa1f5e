/*
 * Runs the search view's search on every editor action, whatever the action id or key event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.SearchView;

public class SearchViewEditorActionListener implements TextView.OnEditorActionListener {

    final SearchView searchView;

    public SearchViewEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SearchView.performSearch(this.searchView);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
