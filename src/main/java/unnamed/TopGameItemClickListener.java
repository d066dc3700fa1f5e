/*
 * Opens a top game's web page when its list row is tapped. The row's item is read from the adapter
 * and cast to TopGame; a null item does nothing, otherwise its area URL and id go to
 * NavigationUtil.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.TopGameFragment;
import com.rennonix.ga.model.game.TopGame;

public class TopGameItemClickListener implements AdapterView.OnItemClickListener {
    final TopGameFragment fragment;

    public TopGameItemClickListener(TopGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopGame game = (TopGame) parent.getAdapter().getItem(position);
        if (game != null) {
            NavigationUtil.openGameWebPage(fragment.getActivity(), game.gameAreaUrl, game.gameId);
        }
    }
}
