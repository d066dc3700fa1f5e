package unnamed;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;

import java.util.List;

public class GroupListCallback2 extends ResultCallback {
    final GuildGameGroupDeleteActivity activity;

    public GroupListCallback2(GuildGameGroupDeleteActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    /**
     * args[0] holds the category list. A failure leaves the current list as it is, with no
     * message.
     */
    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code == 0) {
            List categories = (List) args[0];
            activity.groupAdapter.setCategories(categories);
        }
    }
}
