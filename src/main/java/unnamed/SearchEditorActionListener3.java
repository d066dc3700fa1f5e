/*
 * Runs the add screen's search when the keyboard's search action fires in the search field, using
 * the field's text at that moment.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class SearchEditorActionListener3 implements TextView.OnEditorActionListener {
    final GameManageAddFragment fragment;

    public SearchEditorActionListener3(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                GameManageAddFragment.performSearch(fragment, v.getText().toString());
                break;
        }
        // Returning false leaves every action unconsumed, search included, so the default editor
        // handling still runs.
        return false;
    }
}
