/*
 * Second step of the guild search by game keyword: turns the guild search result into a tagged
 * reply for the next callback. When next is set, it always answers, even on failure, with tag 11,
 * the guild list and the total. A nonzero code, or fewer than two results, gives an empty list and
 * a total of 0, but keeps the original code and message.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class GuildSearchCallback3 extends ResultCallback {
   GuildSearchCallback3(GuildManager manager, Object owner, ResultCallback next) {
      super(owner);
      this.manager = manager;
      this.next = next;
   }

   final GuildManager manager;

   final ResultCallback next;

   public void onResult(int code, String msg, Object... results) {
      Log.v(this.manager.className, "search guild by game key word. step 2 code %d msg %s ", code, msg);
      List guilds = new ArrayList();
      int total = 0;
      if (code == 0) {
         if (results != null) {
            // Expects results[0] to be a collection of guilds and results[1] to be an Integer
            // total.
            if (results.length > 1) {
               guilds.addAll((Collection)results[0]);
               total = (Integer)results[1];
               Log.v(this.manager.className, "found %d guilds", new Object[]{guilds.size()});
            }
         }
      }

      if (this.next != null) {
         this.next.onResult(code, msg, new Object[]{11, guilds, total});
      }

   }
}
