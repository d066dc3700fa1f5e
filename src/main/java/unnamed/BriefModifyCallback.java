/*
 * Handles the server reply to a guild brief change. Code 0 closes the edit screen with RESULT_OK;
 * any other code shows an error toast and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.ga.client.guild.rights.manage.GuildBriefModifyActivity;

public class BriefModifyCallback extends ResultCallback {
    final GuildBriefModifyActivity activity;

    public BriefModifyCallback(GuildBriefModifyActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int retCode, String errMsg, Object... args) {
        if (retCode == 0) {
            // The intent that launched the activity is handed back unchanged as the result data.
            Intent i = this.activity.getIntent();
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
            return;
        }
        UiHelper.showErrorToastWithCode(this.activity, retCode, errMsg);
    }
}
