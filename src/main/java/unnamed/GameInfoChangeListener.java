/*
 * Reacts to guild game info change events by handing the new game list to the home screen adapter.
 * This also resets the snapshot that later reordering is compared against.
 */
package unnamed;

import com.rennonix.ga.client.guild.game.FgmGameManageHome;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GameInfoChangeListener implements IGuildEvent.MyGuildGameInfoChangeEvent {
    final FgmGameManageHome home;

    public GameInfoChangeListener(FgmGameManageHome home) {
        this.home = home;
    }

    @Override
    public void onGameInfoChange(List<Game> mySupportGames) {
        home.adapter.setGames(mySupportGames);
    }
}
