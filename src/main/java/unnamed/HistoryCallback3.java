/*
 * Receives one account's history reply, appends its messages to the merger's shared list and
 * counts the reply. Once the count reaches the number of official accounts it saves the history
 * and starts local chat deletion, and any exception there becomes an onError call.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;

class HistoryCallback3 extends ResultCallback {

  final MessageMerger merger;

  HistoryCallback3(MessageMerger messageMerger, Object inContext) {

    super(inContext);
    merger = messageMerger;
  }

  @Override
  public void onResult(int statusCode, String msg, Object... resultObject) {

    if (statusCode == 0) {
      if (resultObject.length > 0) {
        // The message list is read from the second result slot.
        List<ChatMessage> historyMessageList = (List<ChatMessage>) resultObject[1];

        if (historyMessageList != null) {
          merger.historyMessages.addAll(historyMessageList);
        }
      } else {
        Log.d(merger.TAG, "get history return no records");
      }
    } else {
      Log.d(merger.TAG, "get history error %d. make can't load history.", statusCode);
    }

    // Counted on success and failure alike, so one failed fetch still lets the merge continue.
    merger.pendingCount += 1;

    if (merger.pendingCount >= merger.officialAccounts.size()) {
      try {
        merger.saveHistoryToTable();
        merger.deleteLocalChats();
      } catch (Exception e) {
        Log.e(merger.TAG, "e = ", e);
        if (merger.callbackRef != null) {
          merger.clearData();
          MergeCallback callback = merger.callbackRef.get();
          if (callback != null) {
            callback.onError(e.getMessage());
          }
        }
      } finally {
        // Reset so a later merge starts counting from zero.
        merger.pendingCount = 0;
      }
    }
  }
}
