/*
 * Routes create and join results to onTeamVoiceResult, treating only code 0 as success. Code
 * -100801 also shows an error toast with empty text.
 */
package unnamed;

class CreateRoomCallback2 extends ResultCallback {
    final ChatRoomView owner;

    CreateRoomCallback2(ChatRoomView chatRoomView, Object context) {
        super(context);
        owner = chatRoomView;
    }

    @Override
    public void onResult(int code, String errorMessage, Object... args) {
        if (code == -100801) {
            ToastDialog.showErrorToast(owner.getContext(), code, "");
        }
        owner.onTeamVoiceResult(code == 0, code, errorMessage);
    }
}
