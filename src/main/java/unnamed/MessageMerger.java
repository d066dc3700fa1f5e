/*
 * Singleton that merges the latest history of subscribed official accounts into the message table
 * and then removes their chats. startMerge loads the accounts minus excludedAccounts, asks
 * ChatService whether a merge is needed and requests history per account with a HistoryCallback3.
 * After the last reply, that callback calls saveHistoryToTable and then deleteLocalChats, whose
 * DropTableCallback2 instances finally add the "100@official" chat and call onComplete.
 * pendingCount, historyMessages, officialAccounts and callbackRef are package-private state shared
 * with those callbacks.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageMerger {

  String TAG = MessageMerger.class.getSimpleName();
  /**
   * Number of history replies received so far; HistoryCallback3 compares it with
   * officialAccounts.size().
   */
  int pendingCount = 0;
  List<ChatMessage> historyMessages = new ArrayList<>();
  List<OfficialAccount> officialAccounts = new ArrayList<>();
  /**
   * Held weakly, so if the caller's callback has been collected, completion and error notices are
   * skipped.
   */
  WeakReference<MergeCallback> callbackRef;
  private WeakReference<Context> contextRef;
  public static String[] excludedAccounts = new String[]{
          "huizhangfuwuhao@public",
          "338@public",
          "kefu",
          "ttyuyinzhushou"};

  /**
   * Exact, untrimmed match against the list; a null account gives false.
   */
  public static boolean isExcludedAccount(String account) {

    boolean result = false;
    for (String s : excludedAccounts) {
      if (s.equals(account)) {
        result = true;
        break;
      }
    }
    return result;
  }

  private MessageMerger() {
  }

  private static volatile MessageMerger instance = null;

  /**
   * Double-checked locking; the volatile field makes the constructed instance visible to other
   * threads.
   */
  public static MessageMerger getInstance() {
    if (instance == null) {
      synchronized (MessageMerger.class) {
        if (instance == null) {
          instance = new MessageMerger();
        }
      }
    }
    return instance;
  }

  /**
   * Both lists become null, not just empty, so the null check at the top of startMerge stops any
   * later merge on this instance.
   */
  void clearData() {

    if (historyMessages != null) {
      historyMessages.clear();
      historyMessages = null;
    }
    if (officialAccounts != null) {
      officialAccounts.clear();
      officialAccounts = null;
    }
  }

  public void startMerge(Context context, int messageNumPerAccount, MergeCallback callback) {

    if (officialAccounts == null || historyMessages == null) return;

    this.callbackRef = new WeakReference<>(callback);
    this.contextRef = new WeakReference<>(context);

    loadSubscribedAccounts();

    // When no merge is needed, data is cleared only if a callback was passed; a null callback
    // leaves the lists as they are.
    if (needsMerge()) {
      fetchHistoryForAll(messageNumPerAccount);
    } else {
      if (callback != null) {
        clearData();
        callback.onComplete("no need to merge");
      }
    }
  }

  public boolean needsMerge() {
    if (officialAccounts.size() <= 0) return false;

    return ManagerProxy.getManager(ChatService.class)
        .isNeedDoMerge(officialAccounts);
  }

  // 加载已订阅的公众账号, 排除 excludedAccounts 中的账号
  private void loadSubscribedAccounts() {

    officialAccounts.clear();
    officialAccounts.addAll(ManagerProxy.getManager(OfficialAccountService.class)
        .getSubscribedOfficialAccounts());

    if (!ListUtils.isEmpty(officialAccounts)) {
      Iterator<OfficialAccount> iterator = officialAccounts.iterator();
      while (iterator.hasNext()) {
        OfficialAccount account = iterator.next();
        // Both sides are trimmed, so " kefu " and "kefu" match; the break stops after the first
        // hit because the entry is already removed.
        String tempAccount = account.getAccount().trim();

        for (String excludedAccount : excludedAccounts) {
          if (excludedAccount.trim().equals(tempAccount)) {
            iterator.remove();
            break;
          }
        }
      }
    }
  }

  // 请求订阅的公众账号聊天会话
  private void fetchHistoryForAll(int messageNumPerAccount) {

    for (int i = 0; i < officialAccounts.size(); i++) {
      fetchHistory(officialAccounts.get(i).getAccount(), messageNumPerAccount);
    }
  }

  // 获取公众账号聊天会话
  private void fetchHistory(String officialAccount, int messageNumPerAccount) {

    // If the context has been collected, no request is made for that account.
    Context context = contextRef.get();
    if (context != null) {
      ManagerProxy.getManager(ChatService.class).getLatestHistory(officialAccount,
          messageNumPerAccount, new HistoryCallback3(this, context));
    }
  }

  // 把获得的历史记录存入消息表
  final void saveHistoryToTable() {

    ManagerProxy.getManager(ChatService.class)
        .mergeMsgHistoryToTable(historyMessages);
  }

  // 取最新一条历史消息的摘要内容
  final String getLatestMessageDigest() {

    String digestContent = "";
    long latestContentIndexExtra = 0;
    // The message with the largest contentIndexExtra wins: values 5 and 9 give the digest of 9,
    // ties keep the earlier message, and if none exceeds 0 the result is "".
    for (ChatMessage chatMessage : historyMessages) {
      if (chatMessage.contentIndexExtra > latestContentIndexExtra) {
        digestContent = chatMessage.getDisplayContent();
        latestContentIndexExtra = chatMessage.contentIndexExtra;
      }
    }
    return digestContent;
  }

  // 删除本地聊天列表内所有官方聊天会话
  final void deleteLocalChats() {

    Context context = contextRef.get();
    if (context != null){
      // A one-element array, so all callbacks of this pass increment the same counter against
      // totalCount.
      final int[] deletedAccountCount = {0};
      final int totalCount = officialAccounts.size();
      for (int i = 0; i < totalCount; i++) {
        ManagerProxy.getManager(ChatListApi.class)
            .deleteChatList(officialAccounts.get(i).getAccount());
        ManagerProxy.getManager(ChatService.class).deleteAllMsgByAccount(
            officialAccounts.get(i).getAccount(),
            new DropTableCallback2(this, context, deletedAccountCount, totalCount));
      }
    }
  }
}
