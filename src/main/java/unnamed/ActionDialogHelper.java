/*
 * Builds a two-row icon list dialog on a BaseActivity and passes row taps to
 * LogoutMenuItemClickListener. That listener reads this helper's dialog and activity fields to
 * dismiss the dialog and act on the chosen row.
 */
package unnamed;

import android.widget.AdapterView;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.IconListDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ActionDialogHelper {

    IconListDialogFragment dialog;
    BaseActivity activity;
    /**
     * The listener is created with this helper so it can later reach the dialog field, which stays
     * null until showActionDialog runs.
     */
    AdapterView.OnItemClickListener clickListener = new LogoutMenuItemClickListener(this);

    public ActionDialogHelper(BaseActivity theActivity) {
        activity = theActivity;
    }

    public void showActionDialog() {
        // The order of the rows matters: position 0 is close app and position 1 is re-login,
        // matching the switch in the click listener.
        List<IconItem> dataList = new ArrayList<>();
        IconItem iconItem = new IconItem();
        iconItem.title = activity.getString(R.string.close_app);
        iconItem.subtitle = activity.getString(R.string.close_app_tips);
        iconItem.iconRes = R.drawable.ic_yy_button_shutdown;
        dataList.add(iconItem);

        iconItem = new IconItem();
        iconItem.title = activity.getString(R.string.re_login);
        iconItem.subtitle = activity.getString(R.string.re_login_tips);
        iconItem.iconRes = R.drawable.ic_yy_button_switchuser;
        dataList.add(iconItem);

        // Kept in a field so the click listener can dismiss it; each call replaces the previous
        // reference.
        dialog = IconListDialogFragment.create(dataList, clickListener);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

}
