/*
 * Result handler that shows an error toast with the code and message for a failed request.
 */
package unnamed;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;

public class GameTabResultCallback extends ResultCallback {
    final GameTabFragment gameTabFragment ;

    public GameTabResultCallback (GameTabFragment fragment, Object owner) {
        super (owner);
        this.gameTabFragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        // Code 0 counts as success and shows nothing; no toast is shown either once the fragment
        // has no activity.
        if (code != 0 && this.gameTabFragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.gameTabFragment.getActivity(), code, msg);
        }
    }
}
