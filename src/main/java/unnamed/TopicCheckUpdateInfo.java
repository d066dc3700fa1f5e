/*
 * Pairs a circle id with the id of its newest topic.
 */
package unnamed;

/**
 * 游戏圈Topic检查更新信息
 * */
public class TopicCheckUpdateInfo {

    public int circleId;
    public int newestTopicId;

    @Override
    public String toString() {
        // Log text showing both ids.
        return "TopicCheckUpdateInfo{" +
                "circleId=" + circleId +
                ", newestTopicId='" + newestTopicId + '}';
    }
}
