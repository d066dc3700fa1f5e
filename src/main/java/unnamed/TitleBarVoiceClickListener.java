/*
 * Forwards a status bar click to the title bar fragment's callback as a team voice status click;
 * nothing happens when no callback is set.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.ChattingTitleBarFragment;

public class TitleBarVoiceClickListener implements StatusBarClickCallback {
    final ChattingActivity activity;
    final ChattingTitleBarFragment fragment;

    public TitleBarVoiceClickListener(ChattingActivity activity, ChattingTitleBarFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onStatusBarClick() {
        if (fragment.getCallback() != null) {
            fragment.getCallback().onTeamVoiceStatusClick();
        }
    }
}
