/*
 * Handles clicks on the game-management home screen. A click on the add view swaps in the add-game
 * fragment through the home screen's fragment manager and gives it the home toolbar as its footer
 * bar.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.FgmGameManageHome;
import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class AddGameClickListener implements View.OnClickListener {
    final FgmGameManageHome home;

    public AddGameClickListener(FgmGameManageHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                GameManageAddFragment fragment = GameManageAddFragment.replaceContent(home.getFragmentManager());
                fragment.setFooterBar(home.toolbar);
                break;
        }
    }
}
