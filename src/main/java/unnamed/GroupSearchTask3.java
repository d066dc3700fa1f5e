/*
 * Searches the manager's groups by display-name substring and delivers the matches on the main
 * thread. run scans the list returned by the manager and keeps names that contain the keyword. It
 * posts a GroupSearchDelivery only when a callback was given.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

class GroupSearchTask3 implements Runnable {
    final GuildGroupManager manager;
    final String keyword;
    final ResultCallback callback;

    GroupSearchTask3(GuildGroupManager manager, String keyword, ResultCallback callback) {
        this.manager = manager;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 读取所有数据
        List<GuildGroupInfo> dst = new ArrayList<GuildGroupInfo>();
        List<GuildGroupInfo> src = manager.getAllGroupsAsList();
        for (GuildGroupInfo value : src) {
            // The match is case-sensitive, and an empty keyword matches every group.
            if (value.getDisplayName().contains(keyword)) {
                dst.add(value);
            }
        }

        // 回调到主线程
        if (callback != null) {
            manager.postToMainThread(new GroupSearchDelivery(this, dst));
        }
    }

}
