/*
 * Main-thread error reply for the groups query: gives the callback code -100006 with no results,
 * when a callback exists.
 */
package unnamed;

class MyGroupsErrorNotifier implements Runnable {
   MyGroupsErrorNotifier(MyGroupsQuery query) {
      this.query = query;
   }

   final MyGroupsQuery query;

   public void run() {
      if (this.query.task.callback != null) {
         this.query.task.callback.onResult(-100006, null, new Object[0]);
      }

   }
}
