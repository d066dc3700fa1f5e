/*
 * Mission record copied from a MissionProto and serialized to JSON under the short keys a to f.
 * Its bonus is built with a back reference to this mission. toString prints the bonus, and the
 * bonus's own toString leaves that reference out, so printing doesn't loop.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Mission {
    @SerializedName("a")
    private String key;
    
    @SerializedName("b")
    private String name;
    
    @SerializedName("c")
    private String description;
    
    @SerializedName("d")
    private MissionBonus bonus;
 
    @SerializedName("e")
    private long startTime;
    
    @SerializedName("f")
    private int missionId;
    
    public int getMissionId() {
        return missionId;
       }

     public String getName() {
        return name;
      }

     public MissionBonus getBonus() {
        return bonus;
       }
     
    /**
     * this is handed to MissionBonus before startTime and missionId are set; the bonus only stores
     * the reference.
     */
    public Mission(MissionProto mission) {
        key = mission.key;
        name = mission.name;
        description = mission.description;
        bonus = new MissionBonus(this, mission.bonus);
        startTime = mission.startTime;
        missionId = mission.missionId;
    }
    
    @Override
    public String toString() {
        return "Mission{" +
            "key='" + key + '\'' +
            ", name='" + name + '\'' +
            ", description='" + description + '\'' +
            ", missionBonus=" + bonus +
            ", startTime=" + startTime +
            ", missionId=" + missionId +
            '}';
    }
}
