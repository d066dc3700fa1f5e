package unnamed;

/**
 * JSON names are the single letters a to f, separate from the field names. Changing a key changes
 * the serialised form.
 */
public class Mission {
    @JsonKey(name = "a")
    private String key;
    
    @JsonKey(name = "b")
    private String name;
    
    @JsonKey(name = "c")
    private String description;
    
    @JsonKey(name = "d")
    private MissionBonus bonus;
 
    @JsonKey(name = "e")
    private long startTime;
    
    @JsonKey(name = "f")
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
     * The bonus holds a reference back to this object, taken before startTime and missionId are
     * set.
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
