/*
 * Handles a click in the red gift package fragment by looking up the game named in the fragment's
 * detail record and starting it, with launch errors routed to an error-toast callback.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.DrawRedGiftPackageFragment;
import com.rennonix.ga.model.game.Game;

public class DrawRedGiftClickListener implements View.OnClickListener {
    final DrawRedGiftPackageFragment fragment;

    public DrawRedGiftClickListener(DrawRedGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(DrawRedGiftPackageFragment.getDetail(this.fragment).gameId);
        // When the game lookup returns null, the click does nothing: no launch and no message.
        if (game != null) {
            ManagerProxy.getManager(GameService.class).startGame(this.fragment.getActivity(), game.gameID, game.gamePackage, new ErrorToastCallback(this, this.fragment));
        }
    }
}
