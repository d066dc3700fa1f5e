/*
 * Receives the group list for MyGuildGroupActivity. On code 0 the first attached value goes to the
 * adapter together with the activity's footer text; any other code shows an error toast with that
 * code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;

import java.util.List;

public class GroupListCallback extends ResultCallback {
    final MyGuildGroupActivity activity;

    public GroupListCallback(MyGuildGroupActivity activity, Object result) {
        super(result);
        this.activity = activity;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        if (err == 0) {
            this.activity.groupAdapter.setGroups((List) attached[0], this.activity.footerText);
        } else {
            UiHelper.showErrorToastWithCode(this.activity, err, msg);
        }
    }
}
