/*
 * Shows a ChannelPopupView centered in a full-screen PopupWindow, where -1 means MATCH_PARENT for
 * both sizes.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class ChannelPopup {

    private PopupWindow window;
    private ChannelPopupView content;

    public ChannelPopup(Context context) {
        this.content = new ChannelPopupView(context);
        // The view's confirm button is wired to dismiss only, before the window is created.
        setupContent();
        window = new PopupWindow(content.getView(), -1, -1);
    }

    public void bind(ShareMessage2 info, int mode) {
        content.bind(info, mode);
    }

    private void setupContent() {
        this.content.setConfirmListener(new ChannelPopupCloseListener(this));
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // The caller's listener goes on the view's cancel button, wrapped so the popup dismisses
        // before the listener runs.
        this.content.setCancelListener(new ChannelPopupButtonListener(this, listener));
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
