package unnamed;

/**
 * Reward amounts. toString leaves out the back reference, so printing a Mission doesn't recurse;
 * it is transient, so storing a Mission as JSON doesn't either.
 */
public class MissionBonus {
    final transient Mission mission;

    public int experience;
    
    public int redDiamonds;
    
    public MissionBonus(Mission mission, MissionBonusProto missionBonus) {
        this.mission = mission;
        experience = missionBonus.experience;
        redDiamonds = missionBonus.redDiamonds;
    }
    
    @Override
    public String toString() {
        return "MissionBonus{" +
            "experience=" + experience +
            ", redDiamonds=" + redDiamonds +
            '}';
    }
}
