/*
 * Runnable that makes the pushpin fragment's mask view INVISIBLE, which hides it but, unlike GONE,
 * keeps its space in the layout.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingPushpinFragment;

public class HidePushpinRunnable2 implements Runnable {
    final ChattingPushpinFragment pushpinFragment ;

    public HidePushpinRunnable2 (ChattingPushpinFragment fragment) {
        this.pushpinFragment = fragment;
    }

    @Override
    public void run() {
        ChattingPushpinFragment.getMaskView(pushpinFragment).setVisibility(View.INVISIBLE);
    }
}
