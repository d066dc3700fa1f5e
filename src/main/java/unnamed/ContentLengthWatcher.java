/*
 * Updates the character counter after each edit. Every match of ExpressionUtil.FacePatten counts
 * as one character, and the count plus a fixed 15 are written through a format string into
 * textCountView.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.regex.Matcher;

public class ContentLengthWatcher implements TextWatcher {

    final GameCirclesMessagePublishActivity activity;

    public ContentLengthWatcher(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Each face expression counts as a single character
        int length = 0;
        Matcher matcher = ExpressionUtil.FacePatten.matcher(e.subSequence(0, e.length()));
        while(matcher.find()) {
            // A match of n characters adds n - 1 to the excess. For example, 10 characters holding
            // one 4-character match give 10 - 3 = 7.
            length += matcher.group().length() - 1;
        }

        length = e.length() - length;
        // The counter view may be null; the count is then computed but not shown.
        if(this.activity.textCountView != null) {
            this.activity.textCountView.setText(this.activity.getString(R.string.name_crad_input_text_count3, new Object[]{Integer.valueOf(length), Integer.valueOf(15)}));
        }

    }
}
