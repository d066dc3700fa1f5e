/*
 * Receives the result of deleting a chat message. A nonzero code shows an error toast in the
 * menu's activity and stops. Code 0 passes the originally clicked view to the menu's
 * deleteSuccessListener, if one is set.
 */
package unnamed;

import android.view.View;

class DeleteMsgCallback extends ResultCallback {
    final ChatMessageMenu chatMessageMenu;

    final View view;

    DeleteMsgCallback(ChatMessageMenu chatMessageMenu, Object target, View view) {
        super(target);
        this.chatMessageMenu = chatMessageMenu;
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object... extraData) {
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(chatMessageMenu.dialog.getActivity(), resultCode, resultDesc);
            return;
        }
        if (chatMessageMenu.deleteSuccessListener != null) {
            chatMessageMenu.deleteSuccessListener.onClick(view);
        }
    }
}
