/*
 * Declares the loading calls and the data call that a game-area screen implements to show
 * RedPacketActivityInfo.
 */
package unnamed;

public interface GameAreaView {
    void showLoading();

    void showGameAreaData(RedPacketActivityInfo data);

    void hideLoading();
}
