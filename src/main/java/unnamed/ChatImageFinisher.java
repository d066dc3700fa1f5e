/*
 * Closes the hosting activity when the user single-taps the zoomable image shown by a
 * ChatImageFragment.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.client.chatting.ChatImageFragment;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ChatImageFinisher implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    final ChatImageFragment fragment;

    public ChatImageFinisher(ChatImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapConfirmed() {
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and the finish call is skipped
        // then.
        if (activity != null) {
            activity.finish();
        }
    }
}
