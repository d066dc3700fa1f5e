/*
 * Treats the incoming text as an image path and shows a preview dialog for it. Touching outside
 * the dialog cancels it, the positive button sends the image through ImagePreviewSendListener, and
 * dismissal removes the fragment through ImagePreviewDismissListener. Editor attachment needs no
 * handling here.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.widget.base.dialog.ImagePreviewDialogFragment;

public class ImagePreviewCallback implements ChattingInputCallback {
    final ChattingActivity activity;

    public ImagePreviewCallback(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextInput(String text) {
        ImagePreviewDialogFragment dialog = ImagePreviewDialogFragment.newInstance(activity.getString(R.string.tt_get_timer_room_msg_title));
        dialog.setCancelOnTouchOutside(true);
        dialog.setImagePath(text);
        // Both listeners keep this callback so they can reach the activity after the dialog
        // closes.
        dialog.setDismissListener(new ImagePreviewDismissListener(this, dialog));
        dialog.setPositiveListener(new ImagePreviewSendListener(this, dialog));
        dialog.show(activity.getSupportFragmentManager(), dialog.toString());
    }

    @Override
    public void onEditorAttached(ChattingEditText editText) {}
}
