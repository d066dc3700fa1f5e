/*
 * Reload button handler: a click makes the topic fragment held by the load callback load its
 * content again.
 */
package unnamed;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TopicListLoadCallback owner;

    ReloadClickListener(TopicListLoadCallback topicListLoadCallback) {
        this.owner = topicListLoadCallback;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.loadContent();
    }
}
