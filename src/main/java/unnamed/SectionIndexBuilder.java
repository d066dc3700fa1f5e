/*
 * Builds a row-to-section map for a top-game list followed by a circle list, with no row cap. Top
 * games start at row 0 as type 0. Circles start as type 1 at row topGames.size(), or at row 0 when
 * there are no top games. Example: 4 top games and 2 circles give {0:0, 4:1}.
 */
package unnamed;

import android.util.SparseIntArray;

import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

import java.util.List;

public class SectionIndexBuilder {
    public static SparseIntArray buildSectionIndex(List<TopGame> topGames,List<GameCircleInfo> circleGames) {
        SparseIntArray index = new SparseIntArray();
        if (topGames.size() > 0) {
            index.put(0, 0);
        }

        if (circleGames.size() > 0 && topGames.size() > 0) {
            index.put(topGames.size(), 1);
        } else if (circleGames.size() > 0) {
            index.put(0, 1);
        }

        return index;
    }
}
