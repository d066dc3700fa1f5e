/*
 * Ties the search box to the list. The clear button shows only while there is text, and after each
 * change the text is run through the adapter's filter. Typing a query turns off pull-to-refresh
 * and puts the adapter in search mode, which hides section titles. Clearing the text restores
 * pulling from the top and shows section titles again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.user.gamecircles.FgmRecommendationGameCircleList;

public class SearchTextWatcher4 implements TextWatcher {

    final FgmRecommendationGameCircleList fragment;
    final View clearButton;

    public SearchTextWatcher4(FgmRecommendationGameCircleList fragment, View clearButton) {
        this.fragment = fragment;
        this.clearButton = clearButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fetched before the searching flag changes; while the adapter's source copy is empty,
        // this call also fills it from the displayed rows.
        Filter filter = fragment.adapter.getFilter();

        if (!StringUtils.isEmpty(s.toString())) {
            fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            fragment.adapter.setSearching(true);
        } else {
            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.adapter.setSearching(false);
        }
        if (filter != null) {
            // Filtering runs asynchronously, and its results arrive through
            // CircleNameFilter.publishResults. An empty string matches every circle, so clearing
            // the box brings back the full list.
            filter.filter(s);
        }
    }
}
