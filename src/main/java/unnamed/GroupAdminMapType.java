/*
 * Gson TypeToken that captures the full generic type of the admin map, so getGroupAdminMap can
 * rebuild it from preferences with its element types.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.group.GroupAdminMemberInfo;

import java.util.Map;
import java.util.Set;

class GroupAdminMapType extends TypeToken<Map<String, Set<GroupAdminMemberInfo>>> {
    final InterestGroupCache cache;

    GroupAdminMapType(InterestGroupCache cache) {
        this.cache = cache;
    }
}
