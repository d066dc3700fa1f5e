package unnamed;

import java.util.List;

public class GoddessData {

    @JsonField(name = "bust_options")
    public List<String> bustOptions;

    /**
     * Unlike the plain string lists, these entries carry an id, a name and a full state.
     */
    @JsonField(name = "classify_options")
    public List<SignUpOption> classifyOptions;

    @JsonField(name = "game_options")
    public List<String> gameOptions;

    /**
     * Only stored here. Nothing in this class checks gameList against it.
     */
    @JsonField(name = "max_game_count")
    public int maxGameCount;

    @JsonField(name = "zodiac_sign_options")
    public List<String> zodiacSignOptions;

    @Override
    public String toString() {
        return "GoddessData{" +
                "bustList=" + bustOptions +
                ", classifyList=" + classifyOptions +
                ", gameNameList=" + gameOptions +
                ", maxGameCount=" + maxGameCount +
                ", zodiacSignList=" + zodiacSignOptions +
                '}';
    }
}
