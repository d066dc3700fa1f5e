/*
 * Handles the server reply to a posted comment. On any result it reattaches the send listener that
 * sendComment removed and disables the button. On failure it shows the error code and message. On
 * success it clears the text, the static and passed image lists and the fragment's pictures, shows
 * a toast, notifies ICircleInputEvent clients with "commentSuccess" and hides the input.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;

import java.util.List;

class CommentResultCallback extends ResultCallback {
    private final CircleCommentInput owner;
    private final List list;

    CommentResultCallback(CircleCommentInput owner, Object target, List list) {
        super(target);
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onResult(int resCode, String resMsg, Object... results) {
        this.owner.sendButton.setOnClickListener(this.owner.clickListener);
        this.owner.sendButton.setEnabled(false);
        if (resCode != 0) {
            UiHelper.showErrorToastWithCode(this.owner.activity, resCode, resMsg);
        } else {
            this.owner.inputEdit.setText("");
            CircleCommentInput.selectedImages.clear();
            this.list.clear();
            this.owner.fragment.clearPictures();
            UiHelper.showToastText(this.owner.activity, ResourceHelper.getString(R.string.circle_string_comment_success));
            EventCenter.notifyClients(ICircleInputEvent.class, "commentSuccess");
            this.owner.hideInput();
        }
    }
}
