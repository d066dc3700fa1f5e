/*
 * Resets refreshHelper; CallButtonClickListener posts it with a delay as hideTipTask.
 */
package unnamed;

class RefreshTask implements Runnable {
    final ChatRoomView owner;

    RefreshTask(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    @Override
    public void run() {
        owner.refreshHelper.reset();
    }
}
