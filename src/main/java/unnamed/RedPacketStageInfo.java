/*
 * Stage of a red-packet activity, linked to its activity through activityId. Gson maps it to
 * one-letter JSON keys, or it is copied from a SessionMetrics. The copy constructor moves the
 * fields across one by one and appends the stage's tags to adsList.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RedPacketStageInfo {
    // stage id
    @SerializedName(value = "a")
    public int stageId;
    // activity id
    @SerializedName(value = "b")
    public int activityId;
    // stage type
    @SerializedName(value = "c")
    public int type;
    @SerializedName(value = "d")
    public String name;
    @SerializedName(value = "e")
    public long beginTime;
    @SerializedName(value = "f")
    public long endTime;
    @SerializedName(value = "g")
    public List<String> adsList = new ArrayList<>();
    @SerializedName(value = "h")
    public int requestMinInterval;

    public RedPacketStageInfo() {
        name = "";
    }

    public RedPacketStageInfo(SessionMetrics stage) {
        this.stageId = stage.firstCount;
        this.activityId = stage.secondCount;
        this.type = stage.thirdCount;
        this.name = stage.label;
        this.beginTime = stage.startTime;
        this.endTime = stage.endTime;
        this.requestMinInterval = stage.flags;
        // A null tags array leaves adsList empty; otherwise the strings are appended in array
        // order.
        if (stage.tags != null) {
            this.adsList.addAll(Arrays.asList(stage.tags));
        }
    }

    @Override
    public String toString() {
        return "RedPacketStageInfo{" +
                "stageId=" + stageId +
                ", activityId=" + activityId +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", adsList=" + adsList +
                ", requestMinInterval=" + requestMinInterval +
                '}';
    }
}
