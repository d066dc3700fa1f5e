/*
 * Builds a WheelPickerPopup with a title, items and a confirm listener. The popup is returned
 * unshown, so the caller must call show.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public class WheelPickerFactory {

    public static <T extends CharSequence> WheelPickerPopup<T> create(Context context, String title, List<T> items, View.OnClickListener confirmListener) {
        WheelPickerPopup<T> popup = new WheelPickerPopup<T>(context);
        popup.setTitle(title);
        popup.setItems(items);
        popup.setConfirmListener(confirmListener);
        return popup;
    }

}
