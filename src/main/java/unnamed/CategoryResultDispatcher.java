/*
 * Main-thread step of the category fetch: hands the loaded category list to the task's callback as
 * its only result, with code 0, and does nothing when no callback was given.
 */
package unnamed;

import java.util.List;

class CategoryResultDispatcher implements Runnable {
   CategoryResultDispatcher(GuildGameGroupCategoryFetcher loader, List<?> categories) {
      this.loader = loader;
      this.categories = categories;
   }

   final GuildGameGroupCategoryFetcher loader;

   final List<?> categories;

   public void run() {
      if (this.loader.task.callback != null) {
         this.loader.task.callback.onResult(0, null, new Object[]{this.categories});
      }

   }
}
