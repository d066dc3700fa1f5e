/*
 * Builds a menu when a bulletin row is long-pressed. "复制" is always offered, and "删除" is added
 * only when the list's canPublish flag is set. It looks up the pressed bulletin by position and
 * shows a TTListDialog whose clicks go to a BroadcastItemMenuListener holding the same item list
 * and bulletin.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.group.GroupBulletinInfo;

import java.util.ArrayList;
import java.util.List;

public class BroadcastLongClickListener implements AdapterView.OnItemLongClickListener {
    final FgmGuildBroadcastList broadcastList;

    public BroadcastLongClickListener(FgmGuildBroadcastList broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        List<String> items = new ArrayList<>();
        items.add("复制");
        if (broadcastList.canPublish) {
            items.add("删除");
        }
        GroupBulletinInfo info = broadcastList.broadcastAdapter.getBulletin(pos);
        TTListDialog dialog = TTListDialog
                .showStringListNoTitle(broadcastList.getActivity(), broadcastList.getFragmentManager(), items);
        // The listener is attached before show, so the first selection already reaches it.
        dialog.setOnItemClickListener(new BroadcastItemMenuListener(this, dialog, items, info));
        dialog.show(broadcastList.getFragmentManager(), null);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
