package unnamed;

import com.rennonix.ga.model.game.TopGame;

import java.util.Map;

/**
 * Supplies getType() for reading the old top game file cache.
 */
class TopGameCacheToken extends wd<Map<Integer, TopGame>> {
    final LocalGameCache owner;
    TopGameCacheToken(LocalGameCache owner) {
        this.owner = owner;
    }
}
