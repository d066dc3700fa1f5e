package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.user.info.ActivityUserInfoModify;

/**
 * Any edit of the remark allows confirming it (an empty remark is sent too).
 */
public class ModifyTextWatcher implements TextWatcher {
    final ActivityUserInfoModify activity;

    public ModifyTextWatcher(ActivityUserInfoModify activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmButton.setEnabled(true);
    }
}
