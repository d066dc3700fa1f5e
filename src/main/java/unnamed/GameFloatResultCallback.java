/*
 * Result callback for game float requests that shows an error toast with the code and message when
 * status is nonzero. A status of 0 shows nothing, and nothing is shown once the fragment has no
 * activity.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatResultCallback extends ResultCallback {

    final FragmentGameFloat fragment;

    public GameFloatResultCallback(FragmentGameFloat fragmentGameFloat, Object owner) {
        super(owner);
        this.fragment = fragmentGameFloat;
    }

    @Override
    public void onResult(int status, String error, Object... args) {
        if (status != 0 && this.fragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), status, error);
        }
    }
}
