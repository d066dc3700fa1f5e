/*
 * Handles a guild detail request result: on success it stores the returned detail on the activity
 * and redraws it, otherwise it shows and logs the error.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildDetailResultCallback extends ResultCallback {
    final GuildInfoDetailActivity activity;

    public GuildDetailResultCallback(GuildInfoDetailActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String err, Object... objects) {
        if (code == 0) {
            // A success with no payload leaves the current content untouched.
            if (objects.length > 0) {
                activity.guildInfo = (GuildDetailInfo) objects[0];
                activity.setContent();
            }
        } else {
            UiHelper.showErrorToastWithCode(activity, code, err);
            // Code and message are joined with no separator, so code 5 with message "x" logs as
            // "5x".
            Log.i(activity.tag, code + err);
        }
    }
}
