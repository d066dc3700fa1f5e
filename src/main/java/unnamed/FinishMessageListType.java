/*
 * Gives MissionStore the generic type List<MissionFinishMessage> for reading cached finish
 * messages.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class FinishMessageListType extends TypeToken<List<MissionFinishMessage>> {
   final MissionStore owner;

   FinishMessageListType(MissionStore store) {
      this.owner = store;
   }
}
