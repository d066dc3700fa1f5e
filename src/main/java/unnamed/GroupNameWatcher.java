/*
 * Watches the verify activity's text input. It enables the confirm button only while the text is
 * non-empty and keeps a length counter up to date.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.guild.group.ActVerifyGuildGroup;

public class GroupNameWatcher implements TextWatcher {

    final ActVerifyGuildGroup group;

    public GroupNameWatcher(ActVerifyGuildGroup group) {
        this.group = group;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.group.confirmDialog.setConfirmEnabled(true);
        } else {
            this.group.confirmDialog.setConfirmEnabled(false);
        }
        // The counter shows the current length over 15, for example 3/15 after three characters.
        // No limit is enforced here.
        this.group.hintView.setText(s.length() + "/" + 15);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void afterTextChanged(Editable editable) {
        
    }


}
