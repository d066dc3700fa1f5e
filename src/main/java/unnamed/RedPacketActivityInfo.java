/*
 * Red-packet activity record that Gson reads and writes under one-letter JSON keys; it is filled
 * either by Gson or from a RecordInfo2.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class RedPacketActivityInfo {

    @SerializedName(value = "a")
    public int activityId;
    @SerializedName(value = "b")
    public String name;
    @SerializedName(value = "c")
    public long beginTime;
    @SerializedName(value = "d")
    public long endTime;
    @SerializedName(value = "e")
    public int comboTimeout;

    /**
     * activityId -1 marks an unset activity; the times and comboTimeout stay 0.
     */
    public RedPacketActivityInfo() {
        name = "";
        activityId = -1;
    }

    /**
     * Mapping by position: code, message, timestampMillis, sizeBytes and level become the id,
     * name, begin time, end time and combo timeout.
     */
    public RedPacketActivityInfo(RecordInfo2 recordInfo) {
        this.activityId = recordInfo.code;
        this.name = recordInfo.message;
        this.beginTime = recordInfo.timestampMillis;
        this.endTime = recordInfo.sizeBytes;
        this.comboTimeout = recordInfo.level;
    }

    @Override
    public String toString() {
        return "RedPacketActivityInfo{" +
                "id=" + activityId +
                ", name='" + name + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", comboTimeout=" + comboTimeout +
                '}';
    }
}
