/*
 * Closes the add-game hint dialog and records one more showing in preferences. The stored
 * hintAddGuildGameTime becomes the count passed in plus one, so 2 becomes 3. The fragment's
 * reference to the dialog is cleared as well.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;
import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class HintDismissClickListener implements View.OnClickListener {
    final GameManageAddFragment fragment;
    final int hintTime;
    final PreferencesProxy preferences;

    public HintDismissClickListener(GameManageAddFragment fragment, PreferencesProxy preferences, int hintTime) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.hintTime = hintTime;
    }

    @Override
    public void onClick(View v) {
        fragment.hintDialog.dismiss();
        fragment.hintDialog = null;
        preferences.putInt("hintAddGuildGameTime", hintTime + 1);
    }
}
