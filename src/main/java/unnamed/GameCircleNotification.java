/*
 * Holds the notification state of one circle in mutable public fields; only the unread count has
 * an accessor, so other code reads the other fields directly.
 */
package unnamed;

/**
 * 游戏圈信息
 */
public class GameCircleNotification {

    public int circleId;

    public int type;

    public int unReadCount;

    public int newGameBegin;

    public long newGameEnd;

    public int getUnReadCount(){
        return unReadCount;
    }

    @Override
    public String toString() {
        // Prints all five fields, for logging.
        return "GameCircleNotification{" +
                "circleId=" + circleId +
                ", type=" + type +
                ", unReadCount=" + unReadCount +
                ", newGameBegin=" + newGameBegin +
                ", newGameEnd=" + newGameEnd +
                '}';
    }
}
