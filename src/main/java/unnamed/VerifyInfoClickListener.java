/*
 * Clicking the view brings up the soft keyboard for the reason field after a delay, so the user
 * can type a join reason.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupVerifyFragment;

public class VerifyInfoClickListener implements View.OnClickListener {
    final InterestGroupVerifyFragment fragment;

    public VerifyInfoClickListener(InterestGroupVerifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.reasonEditText);
    }
}
