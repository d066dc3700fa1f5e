package unnamed;

class ConfirmJoinCallback implements ButtonCallback {
    final ChatRoomView owner;

    ConfirmJoinCallback(ChatRoomView chatRoomView) {
        owner = chatRoomView;
    }

    /**
     * Confirming the network dialog creates the room.
     */
    @Override
    public void onButtonClick(DialogView2 dialog, int option) {
        owner.createTeamRoom();
    }
}
