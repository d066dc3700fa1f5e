/*
 * Popup with a five-row wheel for picking one text item, plus a title and a confirm button. The
 * caller sets the title, items and confirm listener, then calls show. Pressing confirm dismisses
 * the popup and then calls the listener, which can still read getSelectedItem. The items live in a
 * WheelTextAdapter, whose count bounds the selected index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.wheel.WheelView;

import java.util.List;

@SuppressWarnings("unchecked")
public class WheelPickerPopup<T extends CharSequence> {

    private static final String logTag = WheelPickerPopup.class.getSimpleName();

    private WheelView wheelView;
    private WheelTextAdapter<T> adapter;
    private TextView titleView;
    private TextView confirmView;
    private PopupWindow popup;

    /**
     * Package-visible so ConfirmClickListener3 can call it; when it is null, confirm only
     * dismisses the popup.
     */
    View.OnClickListener confirmListener;

    public WheelPickerPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_wheel_picker, null);
        wheelView = (WheelView) contentView.findViewById(R.id.picker_content);

        adapter = new WheelTextAdapter<T>(context);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);

        titleView = (TextView) contentView.findViewById(R.id.picker_title);
        confirmView = (TextView) contentView.findViewById(R.id.picker_confirm);
        confirmView.setOnClickListener(new ConfirmClickListener3(this));

        // Full width, as tall as its content, and focusable through the last argument.
        popup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // A background drawable is set along with outside touch, because on older Android a
        // PopupWindow without one is not dismissed by a touch outside it.
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pops_bg));
    }

    public void setTitle(String title) {

        titleView.setText(title);
    }

    public void setConfirmListener(View.OnClickListener listener){
        confirmListener = listener;
    }

    public void setItems(List<T> items) {

        adapter.setItems(items);
    }

    /**
     * Returns null and logs a warning when the wheel index is at or past the item count, for
     * example index 0 with no items.
     */
    public T getSelectedItem() {
        int index = wheelView.getCurrentItem();
        T item = null;
        if (index < adapter.getItemCount()) {
            item = adapter.getItem(index);
        } else {
            Log.w(logTag, "getCurrentItem null for index %d size %d", index, adapter.getItemCount());
        }
        return item;
    }

    public void show(View parent, int gravity, int x, int y) {

        popup.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
