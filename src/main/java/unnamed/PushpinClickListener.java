/*
 * Routes clicks in the pushpin view. The close button calls the fragment's pushpin callback if one
 * is set, the send button calls onPushpinClicked, and any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingPushpinFragment;

public class PushpinClickListener implements View.OnClickListener {

    final ChattingPushpinFragment pushpinFragment;

    public PushpinClickListener(ChattingPushpinFragment pushpinFragment) {
        this.pushpinFragment = pushpinFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pushpin_close:
                // With no callback set, the close click is dropped.
                if (ChattingPushpinFragment.getPushpinCallback(this.pushpinFragment) != null) {
                    ChattingPushpinFragment.getPushpinCallback(this.pushpinFragment).onPushpinCloseBtnClicked();
                    return;
                }
                return;
            case R.id.pushpin_send:
                ChattingPushpinFragment.onPushpinClicked(this.pushpinFragment);
                return;
            default:
                return;
        }
    }
}
