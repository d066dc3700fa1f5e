package unnamed;

/**
 * Session events of the float chat: changed names redraw the list, the voice message now playing
 * is scrolled to, and errors are shown.
 */
class HistorySyncCallback implements ChatSessionCallback {
    final ChatRoomView owner;

    HistorySyncCallback(ChatRoomView owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChanged() {
        owner.refreshMessageList();
    }

    @Override
    public void onVoiceSection(int position) {
        owner.messageList.setSelection(position);
    }

    @Override
    public void onError(int code, String error) {
        ToastDialog.makeText(owner.getContext(), error).show();
    }
}
