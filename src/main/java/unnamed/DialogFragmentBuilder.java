package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Builds a dialog fragment and shows it in the given fragment manager.
 */
public abstract class DialogFragmentBuilder {
    protected final FragmentManager fragmentManager;

    public DialogFragmentBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract DialogFragment create();

    public abstract DialogFragment showAlert();
}
