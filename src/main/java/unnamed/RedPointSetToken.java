package unnamed;

import java.util.Set;

/**
 * Its getType() supplies Set<Integer> as the decode target in loadRedPointInfo.
 */
class RedPointSetToken extends wd<Set<Integer>> {

    final GuildInfoCache owner;

    RedPointSetToken(GuildInfoCache owner) {
        super();
        this.owner = owner;
    }
}
