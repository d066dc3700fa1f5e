package unnamed;

import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennonix.ga.base.util.FacePatternUtil;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.share.util.TT;

import java.util.HashMap;
import java.util.Map;

public class CircleTopicShare {

    CircleTopicInfo topic;

    FragmentActivity activity;

    public CircleTopicShare (FragmentActivity activity, CircleTopicInfo topic){
        this.activity = activity;
        this.topic = topic;
    }

    /**
     * getShareUrl, getJumpUrl, getCircleShareText and getShareImageUrl read topic directly, so
     * share() needs a non-null topic even though the text helpers allow null.
     */
    public void share() {

        String url = getShareUrl();
        String text = getShareContent();

        Map<Platform, ShareParams2> sharePlatform = new HashMap<>();
        // 分享到朋友圈
        ShareParams2 momentsShareParams = new ShareParams2();
        momentsShareParams.title = getShareText();
        momentsShareParams.text = text;
        momentsShareParams.url = url;
        momentsShareParams.imageUrl = ShareUtil.DEFAULT_ICON_URL;

        // One params object is shared by QQ, QZone and Wechat; titleUrl and siteUrl are set to the
        // same URL as url.
        ShareParams2 settings = new ShareParams2();
        settings.title = getCircleShareText();
        settings.text = text;
        settings.titleUrl = url;
        settings.siteUrl = url;
        settings.url = url;
        settings.imageUrl = ShareUtil.DEFAULT_ICON_URL;

        sharePlatform.put(ShareSDK.getPlatform(QQ.NAME), settings);
        sharePlatform.put(ShareSDK.getPlatform(QZone.NAME), settings);
        sharePlatform.put(ShareSDK.getPlatform(Wechat.NAME), settings);
        sharePlatform.put(ShareSDK.getPlatform(WechatMoments.NAME), momentsShareParams);

        Map<String, ShareParams2> share = new HashMap<>();

        ShareParams2 paramse = new ShareParams2();
        paramse.siteUrl = getJumpUrl();
        paramse.title = getShareText();
        paramse.text = text;
        paramse.imageUrl = getShareImageUrl();
        paramse.ttShareType = 1;

        share.put(TT.NAME, paramse);

        ShareUtil.showShareDialogFull(activity, share, activity.getString(R.string.dialog_retry_from_message), sharePlatform, null, new CircleTopicShareCallback(this));
    }

    private String getShareText() {
        String shareFacePattern;
        if (topic != null) {
            // 标题为空时使用内容，去掉换行，超过32个字符时截断
            String title = StringUtils.isBlank(topic.title) ? topic.content : topic.title;
            shareFacePattern = FacePatternUtil.getShareFacePattern(title.replace("\n", ""));
            String info;
            // Keeps the first 32 chars and appends six dots, so a 40-char title becomes 32 chars
            // plus "......". A blank title falls back to the content, and line breaks are removed
            // first.
            if (shareFacePattern.length() > 32){
                info = shareFacePattern.substring(0, 32) + "......";
            }else {
                info = shareFacePattern;
            }
            shareFacePattern = info;
        } else {
            shareFacePattern = null;
        }
        return shareFacePattern;
    }

    /**
     * 拼接对外分享地址
     */
    public String getShareUrl() {
        String urlPattern;
        // The srv_type preference selects the host: 1 picks the first pattern, any other value
        // picks the second.
        Integer serverMode = ResourceHelper.getPreferencesProxy("tt_voice_app").getInt("srv_type");
        if (serverMode == 1) {
            urlPattern = "http://192.168.9.230/p/circle/%d/topic/%d";
        } else {
            urlPattern = "http://app.circle-share.example/p/circle/%d/topic/%d";
        }
        // The first %d takes circleId and the second takes topicId; circle 12 and topic 345 give a
        // path ending in /p/circle/12/topic/345.
        return String.format(urlPattern, topic.circleId, topic.topicId);
    }

    public String getJumpUrl() {
        return String.format("tt://navigation/topic/%d/%d", topic.circleId, topic.topicId);
    }

    public String getShareContent() {
        if (topic != null) {
            return topic.getShareContent();
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string when the circle is not in the sync cache, and that empty title then
     * goes to QQ, QZone and Wechat.
     */
    public String getCircleShareText() {
        CircleService homeCircleManager = ManagerProxy.getManager(CircleService.class);
        CircleInfo circleInfo = homeCircleManager.getSyncCircleInfo(topic.circleId);
        if (circleInfo == null) {
            return "";
        } else {
            return activity.getString(R.string.topic_detail_circle_share_text, FacePatternUtil.getShareFacePattern(circleInfo.name));
        }
    }

    /**
     * Only the first image's thumbnail is used; the result is an empty string when ListUtils
     * reports the list empty.
     */
    public String getShareImageUrl() {
        String url = "";
        if (!ListUtils.isEmpty(topic.imageList)){
            url = topic.imageList.get(0).thumbUrl;
        }
        return url;
    }
}
