package unnamed;

class ConfirmJoinCallback implements ConfirmCallback2 {
    final ChatRoomView owner;

    ConfirmJoinCallback(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    /**
     * Creates the room whatever result or value the dialog reports.
     */
    @Override
    public void onButtonClick(ConfirmResult confirmResult, int dialogValue) {
        owner.createTeamRoom();
    }
}
