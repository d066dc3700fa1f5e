package unnamed;

import android.view.View;

/**
 * BasePopup subclass that passes the content view and size straight to the base constructor.
 */
public class FixedPopupWindow extends BasePopup {

    /**
     * Construct a popup window wrapping the provided content view.
     *
     * @param contentView the view displayed inside the popup
     * @param width the popup width
     * @param height the popup height
     */
    public FixedPopupWindow(View contentView, int width, int height) {
        // Adds no behavior of its own; the content view, width and height reach BasePopup
        // unchanged.
        super(contentView, width, height);
    }
}
