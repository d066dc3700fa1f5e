/*
 * Gives MissionStore the String type for reading the cached guide.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class GuideType extends TypeToken<String> {
   final MissionStore owner;

   GuideType(MissionStore store) {
      this.owner = store;
   }
}
