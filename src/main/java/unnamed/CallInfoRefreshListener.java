package unnamed;

class CallInfoRefreshListener implements CallInfoListener {
    final ChatRoomView owner;

    CallInfoRefreshListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    /**
     * Rebuilds the team voice bar when the user leaves the room from the call info panel.
     */
    @Override
    public void onLeave() {
        owner.refreshTeamVoiceBar();
    }
}
