/*
 * Shows the report-reason list dialog and builds the JSON payloads that identify what is reported.
 * showReportDialog attaches a ReportItemClickListener that sends the chosen reason together with
 * the payload; each build*Params method turns ids into a JSON object whose values are strings.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CircleReportHelper {

    /**
     * Log tag also used by ReportItemClickListener.
     */
    final static String TAG = CircleReportHelper.class.getSimpleName();

    /**
     * Rows come from the report_reasons string array in array order; the clicked row index later
     * selects the ReportReason, so that order decides which reason is sent. The dialog is shown
     * with no fragment tag.
     */
    public static void showReportDialog(FragmentActivity activity, ReportBizType bizType, String reportContent) {
        List<String> reportReasons = Arrays.asList(ResourceHelper.getStringArray(R.array.report_reasons));
        TTListDialog dialog =TTListDialog.showStringList(activity, ResourceHelper.getString(R.string.report_title), reportReasons);
        dialog.setOnItemClickListener(new ReportItemClickListener(dialog,bizType, reportContent, activity));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Ids are written as strings, so game id 7 and recruit id 21 give
     * {"game_id":"7","recruit_id":"21"}; key order follows ArrayMap iteration, which need not
     * match insertion order.
     */
    public static String buildRecruitParams(int gameId, int recruitId) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> map = new ArrayMap<>();
        map.put("game_id", String.valueOf(gameId));
        map.put("recruit_id", String.valueOf(recruitId));
        return gson.toJson(map);
    }

    public static String buildTopicParams(CircleTopicInfo topicInfo) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> map = new ArrayMap<>();
        map.put("circle_id", String.valueOf(topicInfo.circleId));
        map.put("topic_id", String.valueOf(topicInfo.topicId));
        return gson.toJson(map);
    }

    /**
     * A photo is identified by its guild, album and photo ids together.
     */
    public static String buildPhotoParams(GuildPhotoInfo photoInfo) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> map = new ArrayMap<>();
        map.put("guild_id", String.valueOf(photoInfo.guildId));
        map.put("album_id", String.valueOf(photoInfo.albumId));
        map.put("photo_id", String.valueOf(photoInfo.photoId));
        return gson.toJson(map);
    }

    public static String buildCommentParams(CircleTopicCommentInfo commentInfo) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> map = new ArrayMap<>();
        map.put("circle_id", String.valueOf(commentInfo.circleId));
        map.put("topic_id", String.valueOf(commentInfo.topicId));
        map.put("comment_id", String.valueOf(commentInfo.commentId));
        return gson.toJson(map);
    }

    public static String buildGroupParams(int groupId) {
        Gson gson = GsonUtil.getGson();
        Map<String, String> map = new ArrayMap<>();
        map.put("group_id", String.valueOf(groupId));
        return gson.toJson(map);
    }

}
