/*
 * When the watched view is dismissed, sets the float-setting fragment's permissionHelper to null.
 */
package unnamed;

import com.rennonix.ga.client.widget.summer.dialog.special.CommonFloatSettingByMDialogFragment;

public class FloatSettingDismissListener implements ViewDismissListener {
    final CommonFloatSettingByMDialogFragment fragment;

    public FloatSettingDismissListener(CommonFloatSettingByMDialogFragment f) {
        this.fragment = f;
    }

    @Override
    public void onViewDismiss() {
        fragment.permissionHelper = null;
    }
}
