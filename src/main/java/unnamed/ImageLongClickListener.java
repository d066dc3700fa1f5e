/*
 * Handles a long press by opening the fragment's options dialog, and returns true so the event is
 * consumed.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChatImageFragment;

public class ImageLongClickListener implements View.OnLongClickListener {
    final ChatImageFragment fragment;

    public ImageLongClickListener(ChatImageFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        ChatImageFragment.showOptionsDialog(fragment);
        return true;
    }
}
