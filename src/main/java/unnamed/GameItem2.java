/*
 * Flattens three source models, Game, TopGame and GameCircleInfo, into one row model that the
 * adapters can bind. itemType records which constructor built the row (0, 1 or 2). Fields a source
 * does not fill keep their Java defaults: followedNum and circleId for Game, guildCount for
 * TopGame and circles, and areaUrl and downloadTimes for circles.
 */
package unnamed;

import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

public class GameItem2 {
    public String name;
    public String iconUrl;
    public String desc;
    public int gameId;
    public int downloadTimes;
    public int followedNum;
    public String areaUrl;
    public int guildCount;
    public int circleId;
    public int itemType;

    public GameItem2(Game game) {
        this.gameId = game.gameID;
        this.iconUrl = game.gameIcon;
        this.name = game.gameName;
        this.desc = game.gameDesc;
        this.areaUrl = game.gameAreaUrl;
        this.downloadTimes = game.downloadTimes;
        this.guildCount = game.enterGuildCount;
        this.itemType = 0;
    }

    public GameItem2(TopGame game) {
        this.gameId = game.gameId;
        this.iconUrl = game.gameIconUrl;
        this.name = game.gameName;
        this.desc = game.gameDesc;
        this.areaUrl = game.gameAreaUrl;
        this.downloadTimes = game.downloadedNum;
        this.followedNum = game.followedNum;
        this.circleId = game.circleId;
        this.itemType = 1;
    }

    public GameItem2(GameCircleInfo circleInfo) {
        this.gameId = circleInfo.gameId;
        this.iconUrl = circleInfo.iconUrl;
        this.name = circleInfo.name;
        // Starts empty, so a circle with no newGame, or with neither tags nor a game, gets an
        // empty description.
        this.desc = "";
        if (circleInfo.newGame != null) {
            if (circleInfo.newGame.gameTag != null &&
                    circleInfo.newGame.gameTag.size() > 0) {
                // Tags are joined with single spaces, so tags [a, b, c] give "a b c".
                for (int i = 0; i < circleInfo.newGame.gameTag.size(); i++) {
                    if (i == 0) {
                        this.desc = circleInfo.newGame.gameTag.get(i);
                    } else {
                        this.desc = this.desc + " " + circleInfo.newGame.gameTag.get(i);
                    }
                }
            } else if (circleInfo.newGame.game != null) {
                // Tags take priority, and the game description is used only when the tag list is
                // null or empty.
                this.desc = circleInfo.newGame.game.gameDesc;
            }
        }

        // For a circle, followedNum holds the circle's user count.
        this.followedNum = circleInfo.userNumber;
        this.circleId = circleInfo.circleId;
        this.itemType = 2;
    }
}
