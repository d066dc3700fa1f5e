package unnamed;

import android.widget.AbsListView;

/**
 * New messages scroll the list to the bottom only while its last row is in view, so reading older
 * messages is not interrupted. show and start set the mode back to always scroll.
 */
class MessageListScrollListener implements AbsListView.OnScrollListener {
    final ChatRoomView owner;

    MessageListScrollListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        }
    }
}
