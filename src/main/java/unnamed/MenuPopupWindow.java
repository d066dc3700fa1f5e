/*
 * Modal list popup preset to 184 dp wide and shifted 154 dp left of its anchor, both converted to
 * pixels for the context's display.
 */
package unnamed;

import android.content.Context;
import android.widget.ListPopupWindow;

public class MenuPopupWindow extends ListPopupWindow {

    public MenuPopupWindow(Context context) {
        super(context);
        applyDefaults(context);
    }

    private void applyDefaults(Context context) {
        this.setHorizontalOffset(UiHelper.dipToPxInt(context, -154));
        this.setWidth(UiHelper.dipToPxInt(context, 184));
        this.setModal(true);
    }

}
