package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameManageHome;

/**
 * Result of saving the order of the guild's games: success closes the screen, a failure keeps
 * it open so the order can be saved again.
 */
public class GameOrderCallback extends ResultCallback {
    final FgmGameManageHome fragment;

    public GameOrderCallback(FgmGameManageHome fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        if (result != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), result, msg);
        } else {
            fragment.finishActivity();
        }
    }
}
