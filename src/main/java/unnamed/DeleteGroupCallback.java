/*
 * Handles the reply to a group deletion. The loading message is always dismissed. Success reloads
 * the list through initData; failure shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;

public class DeleteGroupCallback extends ResultCallback {
    final GuildGameGroupDeleteActivity activity;

    public DeleteGroupCallback(GuildGameGroupDeleteActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (result == 0) {
            activity.initData();
        } else {
            UiHelper.showErrorToastWithCode(activity, result, msg);
        }
    }
}
