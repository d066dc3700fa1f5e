package unnamed;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;

import java.util.List;

public class GroupListCallback2 extends ResultCallback {
    final GuildGameGroupDeleteActivity activity;

    public GroupListCallback2(GuildGameGroupDeleteActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    /**
     * aobj[0] holds the category list. A failure leaves the current list as it is, with no
     * message.
     */
    @Override
    public void onResult(int i, String s, Object... aobj) {
        if (i == 0) {
            List list = (List) aobj[0];
            activity.groupAdapter.setCategories(list);
        }
    }
}
