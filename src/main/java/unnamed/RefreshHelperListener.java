package unnamed;

/**
 * While the refresh helper is active the team voice bar shows its leave view, else its join view.
 */
class RefreshHelperListener {
    final ChatRoomView owner;

    RefreshHelperListener(ChatRoomView owner) {
        this.owner = owner;
    }

    void onStateChanged(int state) {
        if (state != RefreshHelper.STATE_NONE) {
            owner.showRoomJoinedState();
        } else {
            owner.showRoomIdleState();
        }
    }
}
