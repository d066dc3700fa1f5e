package unnamed;

import java.util.List;

/**
 * Fixes the generic type so getType() yields the integer list type.
 */
class NewGuildGameIdListType extends wd<List<Integer>> {

    final GuildGameCache cache;

    NewGuildGameIdListType(GuildGameCache c) {
        super();
        cache = c;
    }
}
