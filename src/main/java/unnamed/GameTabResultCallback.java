package unnamed;

import com.rennonix.ga.client.chatting.av.room.GameTabFragment;

public class GameTabResultCallback extends ResultCallback {
    final GameTabFragment gameTabFragment ;

    public GameTabResultCallback (GameTabFragment fragment, Object obj) {
        super (obj);
        this.gameTabFragment = fragment;
    }

    @Override
    public void onResult(int i, String str, Object... objArr) {
        // getActivity() is null once the fragment is detached, so error toasts are skipped then.
        // Success shows nothing.
        if (i != 0 && this.gameTabFragment.getActivity() != null) {
            UiHelper.showErrorToastWithCode(this.gameTabFragment.getActivity(), i, str);
        }
    }
}
