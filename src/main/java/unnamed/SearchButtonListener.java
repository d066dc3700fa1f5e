/*
 * Button click handler: hides the soft keyboard, then passes the input's current text, even when
 * empty, to the presenter's search.
 */
package unnamed;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {

    final ChannelSearchView view;

    SearchButtonListener(ChannelSearchView view) {
        this.view = view;
    }

    public void onClick(View v) {
        KeyboardUtil.hideSoftInputFromContext(view.context, view.searchInput);
        String keyword = view.searchInput.getText().toString();
        view.presenter.search(keyword);
    }
}
