/*
 * When a game-circle message is marked read, asks the badge controller to recompute the
 * game-circle badge from the discovery service.
 */
package unnamed;

import com.rennonix.ga.service.gamecircle.IGameCircleEvent.IGameCircleReadMessage;

class GameCircleReadListener implements IGameCircleReadMessage {
    final HomeMessageBadgeController owner;

    GameCircleReadListener(HomeMessageBadgeController owner) {
        this.owner = owner;
    }

    @Override
    public void onReadMessage() {
        owner.updateGameCircleBadge();
    }
}
