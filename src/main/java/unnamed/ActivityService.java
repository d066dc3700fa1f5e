/*
 * Declares the activity service: the report calls send content reports, read syncs and app
 * behaviours and answer through a ResultCallback, while the getters return activity data such as
 * splash images, banners, mall entry text, URI configs and operation games directly. The welfare
 * red point is read by getWelfareRedPoint and cleared by setWelfareRedPointRead.
 */
package unnamed;

import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.game.OperationGame;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

import java.util.List;

public interface ActivityService extends ServiceBase {
   void report(ReportBizType bizType, ReportReason reason, String targetId, ResultCallback callback);

   void reportSyncRead(int syncType, int syncKey, ResultCallback callback);

   void reportAppBehavior(AppBehavior behavior, ResultCallback callback);

   void reportAppShareCircleBehavior(int circleId, int topicId, int shareTarget, ResultCallback callback);

   String getSplashImg(String key);

   DiscoverActivity getDiscoverActivity();

   GuildActivityModel getGuildActivity();

   boolean getWelfareRedPoint();

   void setWelfareRedPointRead();

   String getTTMallTitle();

   String getTTMallSubTitle();

   String getTTMallUrl();

   List<ActivityBannerInfo> getActivityBannerList();

   void setUriConfigList(List<UriConfig> uriConfigList);

   List<UriConfig> getUriConfigList();

   List<OperationGame> getOperationGameList();
}
