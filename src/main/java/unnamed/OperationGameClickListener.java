/*
 * Click handler for one operation game row. It logs the game's URLs, marks the game as read in
 * DiscoveryService, opens the game's web page from the module's activity and reports a statistic
 * event carrying the game name.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.OperationGame;

class OperationGameClickListener implements View.OnClickListener {
    final OperationGameModule module;
    final OperationGame game;

    OperationGameClickListener(OperationGameModule module, OperationGame game) {
        this.module = module;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Log.d("OperationGameModule", "url -->" + game.game_area_url + " icon " + game.game_icon_url);
        ManagerProxy.getManager(DiscoveryService.class).markNewRecommandGameRead(game.game_id);
        NavigationUtil.openGameWebPage(module.activity, game.game_area_url, game.game_id);
        StatisticReporter.reportEvent(null, "recommend_top_game_pv", game.game_name);
    }
}
