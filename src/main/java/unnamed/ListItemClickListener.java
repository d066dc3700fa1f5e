/*
 * Handles taps in a ChatTabPanel list. The tapped entry's account goes to the panel's listener
 * together with the panel's content container and context, not the tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ChatTabPanel owner;

    ListItemClickListener(ChatTabPanel panel) {
        this.owner = panel;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast requires the list's adapter to hold SessionItem entries; a null entry or an
        // unset listener means nothing happens.
        SessionItem info = (SessionItem) adapterView.getAdapter().getItem(position);
        Log.d("jdoe", "info = " + info);
        if (info != null && this.owner.listener != null) {
            this.owner.listener.onGroupAction(this.owner.getContentContainer(), info.account, this.owner.context);
        }
    }
}
