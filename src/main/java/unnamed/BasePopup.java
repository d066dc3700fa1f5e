package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that tells a PopupShowListener when it is shown and can be fixed: a fixed popup
 * takes no focus and stays open on touches outside it, so the window below keeps its input.
 */
public class BasePopup extends PopupWindow {
    private PopupShowListener showListener;

    public BasePopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setFixed(boolean fixed) {
        setFocusable(!fixed);
        setOutsideTouchable(!fixed);
    }

    public void setOnShowListener(PopupShowListener listener) {
        this.showListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        notifyShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        notifyShown();
    }

    private void notifyShown() {
        if (showListener != null) {
            showListener.onShow();
        }
    }
}
