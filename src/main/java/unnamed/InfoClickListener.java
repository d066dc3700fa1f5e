/*
 * A click opens the soft keyboard on the add screen's search input, using the delayed variant of
 * the keyboard helper.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class InfoClickListener implements View.OnClickListener {
    final GameManageAddFragment fragment;

    public InfoClickListener(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showKeyboardDelayed(fragment.getActivity(), fragment.searchInput);
    }
}
