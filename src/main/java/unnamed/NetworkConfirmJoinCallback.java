package unnamed;

/**
 * Confirming the non-WiFi dialog joins the contact's team voice room.
 */
class NetworkConfirmJoinCallback implements ButtonCallback {
    final ChatRoomView owner;

    NetworkConfirmJoinCallback(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int option) {
        owner.joinTeamRoom();
    }
}
