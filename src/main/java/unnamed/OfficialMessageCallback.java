/*
 * Reports a request's outcome to the official-message fragment. A failure shows its message text
 * as a toast, success makes the fragment refresh its data, and progress updates are ignored.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

public class OfficialMessageCallback implements RequestCallback {
    final SimpleOfficialMessageFragment fragment;

    public OfficialMessageCallback(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onFailure(int i, String str) {
        UiHelper.showToastMessage(this.fragment.getActivity(), str);
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onSuccess() {
        this.fragment.notifyDataChange();
    }
}
