/*
 * Click handler that asks the contact selection fragment in the activity's fragment container to
 * set up its search bar. The fragment is looked up on every click, so the handler always acts on
 * whatever fragment is in the container at that moment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.StartNewChatActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;

public class StartNewChatSearchClickListener implements View.OnClickListener {
    final StartNewChatActivity activity ;

    public StartNewChatSearchClickListener (StartNewChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects the fragment at fragment_container to be a SelectContactFragment, otherwise the
     * cast fails.
     */
    @Override
    public void onClick(View view) {
        ((SelectContactFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).initSearchBar();
    }
}
