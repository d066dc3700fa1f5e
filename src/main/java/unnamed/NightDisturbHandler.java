/*
 * Shows or hides ChattingActivity's no-disturb indicator when the night do-not-disturb setting
 * changes for its account; events for other accounts are ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

public class NightDisturbHandler implements IMessageUIEvent.DisturbingAtNightChangedEvent {
    final ChattingActivity activity;

    public NightDisturbHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void isAccountDisturbingAtNight(String account, boolean isDisturbingAtNight) {
        if (!activity.account.equals(account)) {
            return;
        }
        activity.noDisturbView.setVisibility(isDisturbingAtNight ? View.VISIBLE : View.GONE);
    }
}
