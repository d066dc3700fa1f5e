/*
 * Handles search results for the add-game fragment. It clears the searching flag and hides
 * loading, then either fills the add adapter and a title holding the result count, or shows an
 * error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameManageAdd;

import java.util.List;

public class GameSearchCallback extends ResultCallback {
  final FgmGameManageAdd fragment;

  public GameSearchCallback(FgmGameManageAdd fragment, Object user) {
    super(user);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String desc, Object... results) {
    this.fragment.searching = false;
    UiHelper.dismissLoading();
    if (code == 0) {
      List games = (List) results[0];
      String title = "共" + games.size() + "结果";
      this.fragment.titleView.setText(title);
      this.fragment.addAdapter.setGames(games);
    } else {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, desc);
    }
  }
}
