/*
 * Same arrangement as the full popup, but sized to its content: a ChannelSmallPopupView shown
 * centered in a PopupWindow whose -2 sizes mean WRAP_CONTENT.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class ChannelSmallPopup {

    private PopupWindow window;
    private ChannelSmallPopupView content;

    public ChannelSmallPopup(Context context) {
        this.content = new ChannelSmallPopupView(context);
        setupContent();
        window = new PopupWindow(content.getView(), -2, -2);
    }

    public void bind(ShareMessage2 info, int mode) {
        content.bind(info, mode);
    }

    private void setupContent() {
        // Before the window exists, the confirm button is set to dismiss only.
        this.content.setConfirmListener(new ChannelSmallPopupCloseListener(this));
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // The given listener is placed on the cancel button behind a wrapper that dismisses the
        // popup first.
        this.content.setCancelListener(new ChannelSmallPopupButtonListener(this, listener));
    }

    public void setCancelText(String text) {
        this.content.setCancelText(text);
    }

    public void dismiss() {
        window.dismiss();
    }

    public void show(View parent) {
        this.window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
