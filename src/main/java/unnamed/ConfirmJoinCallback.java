package unnamed;

class ConfirmJoinCallback implements ConfirmCallback2 {
    final ChatRoomView owner;

    ConfirmJoinCallback(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    /**
     * Confirming the network dialog creates the room.
     */
    @Override
    public void onConfirm() {
        owner.createTeamRoom();
    }
}
