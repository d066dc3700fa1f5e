/*
 * Dialog action built by SearchResultAdapter2.showLoading: it keeps the ids passed at build time
 * and, on click, asks the adapter to join that channel.
 */
package unnamed;

import android.view.View;

class SearchRetryListener implements View.OnClickListener {
    final SearchResultAdapter2 adapter;
    final int channelId;
    final int displayId;

    SearchRetryListener(SearchResultAdapter2 adapter, int channelId, int displayId) {
        this.adapter = adapter;
        this.channelId = channelId;
        this.displayId = displayId;
    }


    @Override
    public void onClick(View v) {
        adapter.joinChannel(channelId, displayId);
    }
}
