package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameMangeDelete;

import java.util.List;

public class MyGuildGameListCallback extends ResultCallback {
    final FgmGameMangeDelete fragment;

    public MyGuildGameListCallback(FgmGameMangeDelete fragment, Object refer) {
        super(refer);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String message, Object... args) {
        if (errorCode != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, message);
        } else {
            // On success, args[0] must hold the updated game list. On error, the adapter is left
            // unchanged.
            fragment.adapter.setGames((List) args[0]);
        }
    }
}
