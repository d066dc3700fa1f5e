/*
 * Gson type token for Set<Integer>, used by loadRedPointInfo to decode the cached red point JSON
 * text.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Set;

class RedPointSetToken extends TypeToken<Set<Integer>> {

    final GuildInfoCache owner;

    RedPointSetToken(GuildInfoCache owner) {
        super();
        this.owner = owner;
    }
}
