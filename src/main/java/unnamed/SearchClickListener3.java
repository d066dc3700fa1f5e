/*
 * A click on the search button runs the add screen's search with the text in the search input at
 * the moment of the click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class SearchClickListener3 implements View.OnClickListener {
    final GameManageAddFragment fragment;

    public SearchClickListener3(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameManageAddFragment.performSearch(fragment, fragment.searchInput.getText().toString());
    }
}
