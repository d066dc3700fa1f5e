/*
 * Web page for one game's region. At construction it reports a page-view event named after the
 * game. It wires the full share menu to a GameJsBridge, always allows JavaScript loading, and
 * appends common account parameters to the URL whenever the URL changes.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rennonix.ga.model.game.TopGame;

import java.util.List;

public class GameRegionWebHandler extends BaseWebPage {
  public GameRegionWebHandler(final FragmentActivity activity,
                              WebView webView,
                              WebPageHost host,
                              WebPageConfig config) {
    super(activity, webView, host, config);

    TopGame topGame = ManagerProxy.getManager(GameService.class).getTopGame(config.gameId);
    // Falls back to the numeric game id as text when no TopGame is found, so the event is still
    // reported; the empty check matters only when gameName itself is empty.
    String gameName = topGame != null ? topGame.gameName : String.valueOf(config.gameId);
    if(!TextUtils.isEmpty(gameName)) {
      StatisticReporter.reportEvent(null, "top_game_region_pv", gameName);
    }
  }

  @Override
  protected void onBeforeInit() {
  }

  private OnItemSelectedListener initHost() {
    return new GameJsBridge(this);
  }

  @Override
  protected void setupTitleBar() {
    if (host != null) {
      host.setJsHandler(initHost());

      List<Integer> shareIds = ShareMenuHelper.getDefaultShareIds();
      host.setMenuItems(shareIds);
    }
  }

  @Override
  protected boolean shouldLoadJs() {
    return true;
  }

  @Override
  protected void onUrlChanged() {
    config.url = UrlConfig.appendCommonParams(activity, config.url);
  }
}
