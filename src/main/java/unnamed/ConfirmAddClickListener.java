/*
 * Builds and shows the confirmation dialog for adding the checked games. The prompt names every
 * checked game between two string resources. The negative button gets a listener that only
 * dismisses, and the positive button gets one that submits the additions.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class ConfirmAddClickListener implements View.OnClickListener {
    final GameManageAddFragment fragment;

    public ConfirmAddClickListener(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String message = fragment.getString(R.string.game_search_will_add);
        int count = fragment.gameAdapter.getCheckedGames().size();
        String gameName = "";
        // Each name is wrapped in the two escaped bracket characters. With two or more games, the
        // separator escape goes between neighbours, so three games give name, separator, name,
        // separator, name. A single game gets no separator.
        for (int i = 0; i < count; i++) {
            gameName += "\u3010" + fragment.gameAdapter.getCheckedGames()
                    .get(i).gameName + "\u3011";
            if (count == 1) {
            } else if (i < count - 1) {
                gameName += "\u3001";
            }
        }
        message += gameName + fragment.getString(R.string.game_search_keep_adding);
        final AlertDialogFgm dialogFgm = AlertDialogFgm.create(fragment.getString(R.string.alert), message, true, true);
        dialogFgm.setNegativeListener(new DismissClickListener5(this, dialogFgm));
        dialogFgm.setPositiveListener(new ConfirmClickListener4(this, dialogFgm));
        dialogFgm.show(fragment.getFragmentManager(), "");
    }
}
