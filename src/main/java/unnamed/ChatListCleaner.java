/*
 * Runnable that calls deleteChatListByType with the arguments 9 and 10 on the ChatListApi manager
 * when it runs.
 */
package unnamed;

class ChatListCleaner implements Runnable {
   ChatListCleaner(GuildManager manager) {
      this.manager = manager;
   }

   final GuildManager manager;

   public void run() {
      ManagerProxy.getManager(ChatListApi.class).deleteChatListByType(9, 10);
   }
}
