package unnamed;

import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.LocalGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the game protobuf messages and the game models.
 */
public class GameConverter {

    public static Game toGame(GameInfoProto proto) {
        return new Game(proto);
    }

    /**
     * Only the package and name of each local game are sent; a null list gives an empty one.
     */
    public static List<BatchItem> toLocalGameProtos(List<LocalGame> localGames) {
        List<BatchItem> items = new ArrayList<BatchItem>();
        if (localGames != null) {
            for (LocalGame localGame : localGames) {
                BatchItem item = new BatchItem();
                item.gamePackage = localGame.gamePackage;
                item.gameName = localGame.gameName;
                items.add(item);
            }
        }
        return items;
    }
}
