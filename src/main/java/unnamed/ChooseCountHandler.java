/*
 * Updates the picture chooser's count badge and its choose, preview and done buttons from the
 * count in each message. The context and views are held weakly, so a message that arrives after
 * any of them is collected does nothing. Zero disables all three buttons and hides the badge. A
 * count up to the fragment's maximum enables them and shows the number. A larger count leaves the
 * views as they were and shows a toast naming the limit.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.picture.PictureFragment;

import java.lang.ref.WeakReference;

public class ChooseCountHandler extends Handler {

    private WeakReference<Context> context;
    private WeakReference<TextView> countText;
    private WeakReference<View> chooseButton;
    private WeakReference<View> previewButton;
    private WeakReference<View> confirmButton;

    public ChooseCountHandler(Context context, TextView countText, View chooseButton, View previewButton, View doneButton) {
        this.context = new WeakReference<Context>(context);
        this.countText = new WeakReference<TextView>(countText);
        this.chooseButton = new WeakReference<View>(chooseButton);
        this.previewButton = new WeakReference<View>(previewButton);
        this.confirmButton = new WeakReference<View>(doneButton);
    }

    // msg.what carries the current number of chosen pictures
    @Override
    public void handleMessage(Message msg) {
        Context context = this.context.get();
        View rightBtn = chooseButton.get();
        View previewText = previewButton.get();
        TextView counTextView = countText.get();
        View doneText = confirmButton.get();
        // All five references must still resolve; if any one was cleared, the message is dropped.
        if (context != null && rightBtn != null && previewText != null && counTextView != null && doneText != null) {
            if (msg.what == 0) {
                rightBtn.setEnabled(false);
                previewText.setEnabled(false);
                doneText.setEnabled(false);
                counTextView.setVisibility(View.GONE);
            } else if (msg.what <= PictureFragment.getMaxChooseNum()) {
                rightBtn.setEnabled(true);
                previewText.setEnabled(true);
                doneText.setEnabled(true);
                counTextView.setVisibility(View.VISIBLE);
                counTextView.setText(String.valueOf(msg.what));
            } else {
                // The views are not touched here, so the badge keeps its previous text and the
                // buttons stay enabled.
                UiHelper.showToastMessage(context, context.getString(R.string.picture_count_has_reached_maximum, PictureFragment.getMaxChooseNum()));
            }
        }
    }
};
