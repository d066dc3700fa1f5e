/*
 * Lets a tap anywhere on an add-list row toggle that row's check box, so the box's own change
 * listener updates the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class GameItemClickListener6 implements AdapterView.OnItemClickListener {
    final GameManageAddFragment fragment;

    public GameItemClickListener6(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With remainingCount at 0, no slots are left and the tap is ignored before the keyboard
        // is touched.
        if (fragment.remainingCount == 0) {
            return;
        }
        UiHelper.hideKeyboard(fragment.getActivity(), fragment.searchInput);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_iv);
        // A disabled box, such as a game already in the guild or a row past the limit, keeps its
        // state.
        if (checkBox.isEnabled()) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        }
    }
}
