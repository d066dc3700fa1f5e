package unnamed;

/**
 * Pulling the float chat list down loads the page of history before its first message.
 */
class LoadHistoryListener implements Refreshable2 {
    final ChatRoomView owner;

    LoadHistoryListener(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        if (owner.loadingHistory) {
            return;
        }
        owner.loadingHistory = true;
        int start = owner.messageAdapter.getCount() > 0 ? owner.messageAdapter.getMessage(0).contentIndex : 0;
        owner.loadHistory(start, 20);
    }
}
