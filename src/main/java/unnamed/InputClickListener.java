/*
 * Handles clicks from the edit field, the picture button and the send button, chosen by view id. A
 * tap on the field focuses it and unchecks the anonymous box, which swaps the panel for the
 * keyboard. The picture button opens the picker with the static selected list, and send calls
 * sendComment.
 */
package unnamed;

import android.view.View;

class InputClickListener implements View.OnClickListener {
    private final CircleCommentInput owner;

    InputClickListener(CircleCommentInput owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_floating_input:
                this.owner.inputEdit.requestFocus();
                this.owner.anonymousCheckBox.setChecked(false);
                break;
            case R.id.circle_send_picture_input:
                NavigationUtil.startPictureFragmentForResult(this.owner.fragment, 0,
                        this.owner.activity.getString(R.string.circle_title_add_picture), 0, CircleCommentInput.selectedImages,
                        null, false, 5);
                break;
            case R.id.gh_send_btn:
                this.owner.sendComment();
                break;
            default:
                break;
        }
    }
}
