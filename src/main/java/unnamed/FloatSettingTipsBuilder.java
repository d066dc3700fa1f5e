/*
 * Creates a new FloatSettingTipsDialogFragment on each call, with outside-touch cancelling turned
 * off, and shows it on the fragmentManager the superclass keeps from the constructor. showAlert
 * shows it without a tag.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.client.widget.summer.dialog.FloatSettingTipsDialogFragment;

public class FloatSettingTipsBuilder extends DialogFragmentBuilder{
    public FloatSettingTipsBuilder(FragmentManager fm) {
        super(fm);
    }

    @Override
    public DialogFragment create() {
        FloatSettingTipsDialogFragment fstd = FloatSettingTipsDialogFragment.newInstance();
        fstd.setCancelableOnTouchOutside(false);
        return fstd;
    }

    @Override
    public DialogFragment showAlert() {
        return showWithTag(null);
    }

    public DialogFragment showWithTag(String tag) {
        // Each call builds and shows a new fragment, so calling twice puts two dialogs on screen.
        DialogFragment df = create();
        df.show(fragmentManager, tag);
        return df;
    }
}
