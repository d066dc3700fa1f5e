/*
 * Keeps the search view's buttons in step with its text. On every change, the search button is
 * enabled and the clear button shown only when the text has non-whitespace content. Both other
 * callbacks are left empty.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.SearchView;

public class SearchViewTextWatcher implements TextWatcher {

    final SearchView searchView;

    public SearchViewTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input such as "   " counts as empty, so it disables search and hides the
        // clear button.
        if (StringUtils.isBlank(s.toString().trim())) {
            SearchView.getSearchButton(this.searchView).setEnabled(false);
            SearchView.getClearButton(this.searchView).setVisibility(View.GONE);
            return;
        }
        SearchView.getSearchButton(this.searchView).setEnabled(true);
        SearchView.getClearButton(this.searchView).setVisibility(View.VISIBLE);
    }

}
