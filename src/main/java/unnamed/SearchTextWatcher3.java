/*
 * Shows the search button only while the search input holds text. Each change hides it when the
 * text is empty or null and shows it otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.game.GameManageAddFragment;

public class SearchTextWatcher3 implements TextWatcher {
    final GameManageAddFragment fragment;

    public SearchTextWatcher3(GameManageAddFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onTextChanged reacts, so the button updates as each character is typed or deleted. This
     * callback and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            UiHelper.setGone(fragment.searchButton);
        } else {
            UiHelper.setVisible(fragment.searchButton);
        }
    }
}
