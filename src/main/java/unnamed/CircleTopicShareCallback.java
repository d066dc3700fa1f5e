/*
 * Called by the share framework for the chosen platform. It maps the platform to a numeric code,
 * reports the share to statistics and to ActivityService, and leaves paramsToShare unchanged.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class CircleTopicShareCallback implements ShareContentCustomizeCallback {

    final CircleTopicShare shareHelper;

    CircleTopicShareCallback(CircleTopicShare shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // QQ is 1, QZone 2, Wechat 3 and WechatMoments 4; any other platform keeps the default 1.
        int platformCode = 1;
        if (platform.getName().equals(QQ.NAME)) {
            platformCode = 1;
        } else if (platform.getName().equals(QZone.NAME)) {
            platformCode = 2;
        } else if (platform.getName().equals(Wechat.NAME)) {
            platformCode = 3;
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            platformCode = 4;
        }

        // The event value is circleId_topicId_title, for example "12_345_Hello"; a null title is
        // written as "null".
        StatisticReporter.reportEvent(shareHelper.activity, "game_circle_topic_share_count", shareHelper.topic.circleId + "_" + shareHelper.topic.topicId+"_"+shareHelper.topic.title);
        ManagerProxy.getManager(ActivityService.class).reportAppShareCircleBehavior(shareHelper.topic.circleId, shareHelper.topic.topicId, platformCode, null);

    }
}
