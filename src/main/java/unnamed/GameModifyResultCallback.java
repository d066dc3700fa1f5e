/*
 * Finishes a game change request: it always hides the loading indicator, then refreshes the
 * fragment's game list on result code 0 or shows an error toast with the code otherwise.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;

public class GameModifyResultCallback extends ResultCallback {
    final GuildGameModifyFragment fragment;

    public GameModifyResultCallback(GuildGameModifyFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            GuildGameModifyFragment.accessRefreshGameList(this.fragment);
        } else {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, msg);
        }
    }
}
