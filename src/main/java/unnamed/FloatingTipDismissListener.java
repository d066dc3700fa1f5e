package unnamed;

import com.rennonix.ga.client.widget.summer.dialog.FloatSettingMIUIV7DialogFragment;

/**
 * Forgets the permission tip overlay once it is gone, so the next step can show a new one.
 */
public class FloatingTipDismissListener implements ViewDismissListener {
    final FloatSettingMIUIV7DialogFragment fragment;

    public FloatingTipDismissListener(FloatSettingMIUIV7DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewDismiss() {
        fragment.floatWindowHelper = null;
    }
}
