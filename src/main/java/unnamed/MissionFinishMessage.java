/*
 * Mission finish event copied from a MissionFinishProto, with the mission converted into a
 * Mission, and serialized to JSON under keys a to c.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MissionFinishMessage {
    @SerializedName("a")
    private Mission mission;

    @SerializedName("b")
    private int timestamp;
    
    @SerializedName("c")
    private int notifyMask;
    
    public MissionFinishMessage(MissionFinishProto finish) {
        mission = new Mission(finish.mission);
        timestamp = finish.timestamp;
        notifyMask = finish.notifyMask;
    }
    
    public Mission getMission() {
        return mission;
    }

    
    public int getNotifyMask() {
        return notifyMask;
    }

    /**
     * Bit tests on notifyMask: a mask of 3 sets both flags, 2 only this one, and 1 only
     * isNotifyBitOne.
     */
    public boolean isNotifyBitTwo() {
        return (getNotifyMask() & 2) != 0;
    }
    
    public boolean isNotifyBitOne() {
        return (getNotifyMask() & 1) != 0;
    }
    
    @Override
    public String toString() {
        return "MissionFinishMessage{" +
            "mission=" + mission +
            ", timestamp=" + timestamp +
            ", notifyMask=" + notifyMask +
            '}';
    }
}
