/*
 * Enables the send button when the text is not blank, or when it is blank but the static image
 * list holds at least one path. Only onTextChanged acts, so changing images without editing text
 * leaves the button as it was here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.StringUtils;

class InputTextWatcher2 implements TextWatcher {
    private final CircleCommentInput owner;

    InputTextWatcher2(CircleCommentInput owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.isBlank(s.toString())) {
            if (ListUtils.isEmpty(CircleCommentInput.selectedImages)) {
                owner.sendButton.setEnabled(false);
            } else {
                owner.sendButton.setEnabled(true);
            }
        } else {
            this.owner.sendButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
