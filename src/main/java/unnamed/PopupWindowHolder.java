package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Holds a popup window over a content view and shows, checks and closes it.
 */
public class PopupWindowHolder {
    protected final PopupWindow popupWindow;

    public PopupWindowHolder(View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height);
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
