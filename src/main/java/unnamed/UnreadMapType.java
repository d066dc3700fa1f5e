/*
 * Gives MissionStore the generic type Map<Integer, Boolean> for reading the cached unread flags.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class UnreadMapType extends TypeToken<Map<Integer, Boolean>> {
   final MissionStore owner;

   UnreadMapType(MissionStore store) {
      this.owner = store;
   }
}
