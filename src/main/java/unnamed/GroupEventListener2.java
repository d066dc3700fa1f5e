package unnamed;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GroupEventListener2 implements IGuildEvent.GuildGroupEvent {
    final GuildGameGroupDeleteActivity activity;

    public GroupEventListener2(GuildGameGroupDeleteActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Any order or info change reloads the whole list. The changed groups passed in are ignored.
     */
    @Override
    public void onGroupOrderChange() {
        activity.initData();
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> list) {
        activity.initData();
    }
}
