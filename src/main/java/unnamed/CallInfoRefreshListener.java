package unnamed;

class CallInfoRefreshListener implements CallInfoListener {
    final ChatRoomView owner;

    CallInfoRefreshListener(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    /**
     * Rebuilds the team voice bar whenever the call info panel asks for a refresh.
     */
    @Override
    public void onRefresh() {
        owner.refreshTeamVoiceBar();
    }
}
