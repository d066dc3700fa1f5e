/*
 * Background step that loads the game group category order list from the manager, passing
 * task.allMuted, and posts it to the main thread, where CategoryResultDispatcher hands it to the
 * task's callback.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildGameGroupCategory;

import java.util.List;

class GuildGameGroupCategoryFetcher implements Runnable {
   GuildGameGroupCategoryFetcher(SetAllMutedTask task) {
      this.task = task;
   }

   final SetAllMutedTask task;

   public void run() {
      List<GuildGameGroupCategory> categories = this.task.dao.manager.getGroupCategoryOrderList(this.task.allMuted);
      this.task.dao.manager.postToMainThread(new CategoryResultDispatcher(this, categories));
   }
}
