package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.game.Game;

import java.util.List;

public class GameSelectListener implements OnItemClickListener {
    final FgmCreateGuildGroup fragment;
    final List games;
    final TTListDialog dialog;

    public GameSelectListener(FgmCreateGuildGroup fragment, List games, TTListDialog dialog) {
        super();
        this.fragment = fragment;
        this.games = games;
        this.dialog = dialog;
    }

    /**
     * The position indexes the same games list the dialog was built from. The game is stored
     * before updateViews runs, so the views show the new choice.
     */
    @Override
    public void onItemClick(View view, int position) {
        fragment.selectedGame = (Game) games.get(position);
        FgmCreateGuildGroup.updateViews(fragment);
        dialog.dismiss();
    }
}
