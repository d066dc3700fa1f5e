/*
 * Closes the image screen on click by calling finishActivity on the ChatImageFragment it holds.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChatImageFragment;

public class ChatImageCloseListener implements View.OnClickListener {
    final ChatImageFragment fragment;

    public ChatImageCloseListener(ChatImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishActivity();
    }
}
