package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;

/**
 * A tap on the secondary text of the alert goes to the secondary listener; the dialog stays.
 */
public class SecondaryClickAdapter implements View.OnClickListener {
    final TTAlertStyleDialogFragment fragment;

    public SecondaryClickAdapter(TTAlertStyleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TTAlertStyleDialogFragment.getSecondaryClickListener(fragment).onClick(v);
    }
}
