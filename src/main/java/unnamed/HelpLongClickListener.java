package unnamed;

import android.view.View;

import com.rennonix.ga.client.DiagnosisActivity;
import com.rennonix.ga.client.user.info.MySelfFragment;

/**
 * A long press on the help entry opens the network diagnosis screen.
 */
public class HelpLongClickListener implements View.OnLongClickListener {
    final MySelfFragment fragment;

    public HelpLongClickListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        DiagnosisActivity.start(fragment.getActivity());
        return true;
    }
}
