/*
 * On each new game-circle message event, refreshes the notifications of the given
 * GameCirclesFragment through its static refreshNotifications method.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.GameCirclesFragment;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent.IGameCircleNewMessage;

public class GameCircleNewMessageListener implements IGameCircleNewMessage {

    final GameCirclesFragment fragment;

    public GameCircleNewMessageListener(GameCirclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewMessage(int unreadCount) {
        GameCirclesFragment.refreshNotifications(this.fragment);
    }
}
