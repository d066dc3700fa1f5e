/*
 * Receives game-circle join status changes and passes the joined and quit ID arrays to
 * GameManager's local cache, which updates follow status.
 */
package unnamed;

import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

class GameCircleJoinListener implements IGameCircleEvent.IGameCircleJoinStatusChangeEvent {
    final GameManager owner;

    GameCircleJoinListener(GameManager gameManager) {
        this.owner = gameManager;
    }

    @Override
    public void onJoinStatusChange(int[] joinedIds, int[] quitedIds) {
        owner.localGameCache.updateFollowStatus(joinedIds, quitedIds);
    }
}
