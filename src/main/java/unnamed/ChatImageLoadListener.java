/*
 * Listens for image loads in ChatImageFragment: it does nothing on success and logs the error type
 * under the fragment's tag on failure.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChatImageFragment;

public class ChatImageLoadListener implements ImageLoadListener {
    final ChatImageFragment fragment;

    public ChatImageLoadListener(ChatImageFragment owner) {
        fragment = owner;
    }

    @Override
    public void onLoadSuccess(String path) {

    }

    @Override
    public void onLoadFailed(String path, int errorType, String error) {
        Log.e(fragment.tag, "error loading image " + errorType);
    }
}
