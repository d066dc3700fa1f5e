/*
 * Gson type token carrying List<GroupOrder>, used by loadExtraInfo to decode the cached group
 * order JSON text into GroupOrder elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.group.GroupOrder;

import java.util.List;

class GroupOrderListToken extends TypeToken<List<GroupOrder>> {

    final GuildInfoCache owner;

    GroupOrderListToken(GuildInfoCache owner) {
        super();
        this.owner = owner;
    }
}
