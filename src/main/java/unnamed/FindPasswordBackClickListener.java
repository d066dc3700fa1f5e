package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordBackClickListener implements View.OnClickListener {

    final FindPasswordFragment fragment;

    public FindPasswordBackClickListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is null once the fragment is detached. The keyboard is hidden before
        // leaving.
        if (fragment.getActivity() != null) {
            UiHelper.hideKeyboard((Context) fragment.getActivity(), (View) fragment.phoneInput);
            fragment.getActivity().onBackPressed();
        }
    }

}
