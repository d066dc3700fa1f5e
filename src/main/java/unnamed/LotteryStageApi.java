/*
 * Contract for red-packet lottery stages: sending a lottery request, then getting the default,
 * first, next and current stage and the current activity.
 */
package unnamed;

public interface LotteryStageApi extends ServiceBase {

    public void sendRedPacketLottery(ResultCallback resultCallback);

    public RedPacketStageInfo getDefaultStageInfo();

    public RedPacketStageInfo getFirstLotteryStageInfo();

    public RedPacketStageInfo getNextStageInfo(RedPacketStageInfo stageInfo);

    RedPacketActivityInfo getCurrentActivityInfo();

    public RedPacketStageInfo getCurrentStageInfo();
}
