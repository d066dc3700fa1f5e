/*
 * Handles the reply for one account's message deletion. All instances from one deleteLocalChats
 * pass share a one-element counter, and the reply that brings it to total adds the local official
 * chat with the merger's latest digest and reports completion.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class DropTableCallback2 extends ResultCallback {

  final MessageMerger merger;
  final int[] counter;
  final int total;

  DropTableCallback2(MessageMerger messageMerger,
                     Object inContext,
                     int[] deletedAccountCount,
                     int totalAccounts) {

    super(inContext);
    merger = messageMerger;
    counter = deletedAccountCount;
    total = totalAccounts;
  }

  @Override
  public void onResult(int statusCode, String msg, Object... resultObject) {
    if (statusCode != 0) {
      Log.d(merger.TAG, "drop table error,code: %s,msg: %s", statusCode, msg);
    }

    // Failed deletions are counted too, so completion still fires when some drops fail.
    counter[0] += 1;
    if (counter[0] >= total) {
      ManagerProxy.getManager(ChatListApi.class).addLocalOfficialChat
          ("100@official",
              merger.getLatestMessageDigest());

      // The digest above is read before clearData empties historyMessages.
      if (merger.callbackRef != null) {
        merger.clearData();
        MergeCallback callback = merger.callbackRef.get();
        if (callback != null) {
          callback.onComplete("merge done");
        }
      }
    }
  }
}
