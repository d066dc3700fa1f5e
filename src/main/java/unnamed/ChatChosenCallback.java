package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The voice ball's chat list hands the chosen account here: its chat opens in the ball.
 */
final class ChatChosenCallback implements GroupActionCallback {

    @Override
    public void onGroupAction(ViewGroup viewGroup, String account, Context context) {
        FloatWindowManager.getInstance().selectChat(account);
    }
}
