/*
 * Click handler that routes title bar clicks to the fragment's callback by view id.
 * team_voice_status_view goes to onTeamVoiceStatusClick, header to onBackButtonClick, annunciate
 * to onPushpinPublishButtonClick and mode to onPersonalButtonClick. The callback is fetched from
 * the fragment on every click, so a callback set or cleared later takes effect on the next click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingTitleBarFragment;

public class TitleBarClickListener2 implements View.OnClickListener {
    final ChattingTitleBarFragment titleBarFragment ;

    public TitleBarClickListener2 (ChattingTitleBarFragment fragment) {
        this.titleBarFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The back, publish and personal cases skip the call when no callback is set. The team
        // voice status case also skips the call when no callback is set. Unknown view
        // ids are ignored.
        switch (view.getId()) {
            case R.id.team_voice_status_view:
                // getCallback is called twice, once for the null check and once for the call, so
                // both calls need to return the same callback.
                if (ChattingTitleBarFragment.getCallback(titleBarFragment) != null) {
                    ChattingTitleBarFragment.getCallback(titleBarFragment).onTeamVoiceStatusClick();
                }
                break;
            case R.id.header:
                if (ChattingTitleBarFragment.getCallback(titleBarFragment) != null) {
                    ChattingTitleBarFragment.getCallback(titleBarFragment).onBackButtonClick();
                    // Here break and return end the method alike, since nothing follows the
                    // switch.
                    break;
                } else {
                    return;
                }
            case R.id.annunciate:
                if (ChattingTitleBarFragment.getCallback(titleBarFragment) != null) {
                    ChattingTitleBarFragment.getCallback(titleBarFragment).onPushpinPublishButtonClick();
                    break;
                } else {
                    return;
                }
            case R.id.mode:
                if (ChattingTitleBarFragment.getCallback(titleBarFragment) != null) {
                    ChattingTitleBarFragment.getCallback(titleBarFragment).onPersonalButtonClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
