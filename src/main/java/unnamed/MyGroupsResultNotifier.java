/*
 * Main-thread success reply for the groups query: passes the group list, which may be empty, to
 * the callback with code 0 when a callback is set.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.List;

class MyGroupsResultNotifier implements Runnable {
   MyGroupsResultNotifier(MyGroupsQuery query, List<GuildGroupInfo> groups) {
      this.query = query;
      this.groups = groups;
   }

   final MyGroupsQuery query;

   final List<GuildGroupInfo> groups;

   public void run() {
      if (this.query.task.callback != null) {
         this.query.task.callback.onResult(0, null, new Object[]{this.groups});
      }

   }
}
