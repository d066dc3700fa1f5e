/*
 * Gives MissionStore the generic type Map<Integer, NewMissionConfig> for reading cached mission
 * configs.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.Map;

class MissionConfigMapType extends TypeToken<Map<Integer, NewMissionConfig>> {
   final MissionStore owner;

   MissionConfigMapType(MissionStore store) {
      this.owner = store;
   }
}
