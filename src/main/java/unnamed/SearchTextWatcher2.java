/*
 * Watches the search input. Only onTextChanged acts, and typing never starts a search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {

    final ChannelSearchView view;

    SearchTextWatcher2(ChannelSearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptied input returns to the channel list. The adapter is swapped back only if search
        // results were attached, and showRecentChannels then rebuilds rows only when its source
        // list is empty.
        if (TextUtils.isEmpty(s)) {
            if (view.resultList.getAdapter() instanceof SearchResultAdapter2) {
                if (view.channelAdapter != null) {
                    view.resultList.setAdapter(view.channelAdapter);
                    view.channelAdapter.showRecentChannels();
                }
            }
            view.setLoadingVisible(View.GONE);
            view.setEmptyVisible(View.GONE);
            view.clearButton.setVisibility(View.GONE);
        } else {
            // Any text shows the button that SearchButtonListener uses to run the search.
            view.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
};
