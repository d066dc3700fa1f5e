/*
 * Gson maps the snake_case JSON keys named in @SerializedName to option lists (bust, classify,
 * game, zodiac sign) and a cap on the game count.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoddessData {

    @SerializedName("bust_options")
    public List<String> bustOptions;

    /**
     * Each classify option is a SignUpOption, so along with its name it carries an id, a full flag
     * and a sign-up count.
     */
    @SerializedName("classify_options")
    public List<SignUpOption> classifyOptions;

    @SerializedName("game_options")
    public List<String> gameOptions;

    @SerializedName("max_game_count")
    public int maxGameCount;

    @SerializedName("zodiac_sign_options")
    public List<String> zodiacSignOptions;

    @Override
    public String toString() {
        // The labels (bustList, gameNameList and so on) differ from both the field names and the
        // JSON keys.
        return "GoddessData{" +
                "bustList=" + bustOptions +
                ", classifyList=" + classifyOptions +
                ", gameNameList=" + gameOptions +
                ", maxGameCount=" + maxGameCount +
                ", zodiacSignList=" + zodiacSignOptions +
                '}';
    }
}
