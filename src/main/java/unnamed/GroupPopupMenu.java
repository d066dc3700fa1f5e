/*
 * Drop-down menu anchored to a view: built once in the constructor, then shown and dismissed on
 * demand, with item clicks routed to navigation or a group-capacity check. Opening and closing are
 * reported to an optional listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class GroupPopupMenu {
    Activity activity;
    private View anchorView;
    private PopupWindow popupWindow;
    private ViewGroup contentView;

    PopupListener listener;

    /**
     * Field initializers run before the constructor body, so this listener exists when initPopup
     * attaches it.
     */
    private View.OnClickListener itemClickListener = new PopupItemClickListener(this);

    public GroupPopupMenu(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initPopup();
    }

    /**
     * The loading message shown here is dismissed by the capacity callback whatever the reply.
     */
    final void createGroup() {
        UiHelper.showLoadingMessage(this.activity, this.activity.getString(R.string.interest_group_create_checking));
        ManagerProxy.getManager(InterestGroupService.class).requestCreateGroupCapacity(new CreateGroupCallback3(this, this.activity));
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    private void initPopup() {
        this.contentView = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.menu_home_setup, null);
        // -2 is wrap content for both width and height.
        this.popupWindow = new PopupWindow(this.contentView, -2, -2);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOnDismissListener(new PopupDismissCallback(this));
        // Only direct children of the layout's first child get the click listener, so menu items
        // must sit at that level.
        ViewGroup group = (ViewGroup) this.contentView.getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(this.itemClickListener);
        }
    }

    public void show() {
        // The listener hears onShow before the window appears; onDismiss arrives through the
        // popup's dismiss callback.
        if (this.listener != null) {
            this.listener.onShow();
        }
        // Offset 6dp right and 10dp up from the anchor's lower-left corner.
        this.popupWindow.showAsDropDown(this.anchorView, UiHelper.dipToPxInt(this.activity, 6), -UiHelper.dipToPxInt(this.activity, 10));
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
