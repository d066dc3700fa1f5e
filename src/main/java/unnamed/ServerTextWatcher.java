package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

/**
 * Server field of the recruit publish screen. Commit is enabled only while both the server and
 * the recruit content are filled in (see RecruitTopicTextWatcher).
 */
public class ServerTextWatcher implements TextWatcher {
    final GuildMemberRecruitTopicPublishActivity activity;

    public ServerTextWatcher(GuildMemberRecruitTopicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty, as for the content.
        if (s.toString().trim().length() > 0) {
            activity.platformDialogShown = true;
            if (activity.platformDialogShown && activity.guideShown) {
                activity.setCommitEnable(true);
            }
        } else {
            activity.platformDialogShown = false;
            activity.setCommitEnable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
