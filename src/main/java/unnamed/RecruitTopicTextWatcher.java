/*
 * Watches the recruit topic text box. As the text changes, it updates the activity's guideShown
 * flag and the commit button. After each change it refreshes a length counter, and it caps the
 * content at 20 lines by removing one character whenever the box grows past that.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

/**
 * Text watcher for recruit topic publish
 */
public class RecruitTopicTextWatcher implements TextWatcher {
    final GuildMemberRecruitTopicPublishActivity activity;

    public RecruitTopicTextWatcher(GuildMemberRecruitTopicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means text made only of whitespace counts as empty and disables commit.
        String text = s.toString().trim();
        if (text.length() > 0) {
            activity.guideShown = true;
            // Commit turns on only when the platform dialog flag is also set.
            if(activity.platformDialogShown && activity.guideShown){
                activity.setCommitEnable(true);
            }
        } else {
            activity.guideShown = false;
            activity.setCommitEnable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.length();

        if (activity.footerText != null) {
            // The counter shows the untrimmed length against 250.
            String lengthHint = activity.getString(R.string.input_length_counter_format, len, 250);
            activity.footerText.setText(lengthHint);
        }

        // Limit the content to 20 lines by dropping the last typed character
        if (activity.recruitContentEdit.getLineCount() > 20) {
            String content = s.toString();
            int index = activity.recruitContentEdit.getSelectionStart();
            String newText ;
            // Example: "abcd" with the cursor at 2 and no selection becomes "acd". A cursor at 0
            // or at the end, or a selection, drops the last character instead.
            if (index == activity.recruitContentEdit.getSelectionEnd()
                    && index < content.length()
                    && index >= 1) {
                newText = content.substring(0, index - 1) + content.substring(index);
            } else {
                newText = content.substring(0, s.length() - 1);
            }

            // setText fires this watcher again, so the trimming repeats while the box still
            // exceeds 20 lines.
            activity.recruitContentEdit.setText(newText);
            // Puts the cursor at the end of the trimmed text.
            activity.recruitContentEdit.setSelection(activity.recruitContentEdit.getText().length());
        }
    }
}
