/*
 * Handles the hot games reply for the add-game fragment. It clears the searching flag and hides
 * loading, then shows the games under a fixed title or an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

import java.util.List;

public class HotGamesCallback extends ResultCallback {
  final FgmGameManageAdd fragment;

  public HotGamesCallback(FgmGameManageAdd fragment, Object user) {
    super(user);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String desc, Object... results) {
    this.fragment.searching = false;
    UiHelper.dismissLoading();
    if (code == 0) {
      List games = (List) results[0];
      this.fragment.titleView.setText("热门游戏");
      this.fragment.addAdapter.setGames(games);
    } else {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, desc);
    }
  }
}
