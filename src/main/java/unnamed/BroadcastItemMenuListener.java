/*
 * Reacts to a choice in the long-press menu built by BroadcastLongClickListener. It closes the
 * dialog, then matches the chosen label to do one of two things: copy the bulletin content to the
 * clipboard, or ask the owning list to remove the bulletin by its id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.broadcast.FgmGuildBroadcastList;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.group.GroupBulletinInfo;

import java.util.List;

class BroadcastItemMenuListener implements AdapterView.OnItemClickListener {
    final BroadcastLongClickListener owner;

    final TTListDialog dialog;

    final List items;

    final GroupBulletinInfo info;

    BroadcastItemMenuListener(BroadcastLongClickListener owner, TTListDialog dialog,
            List items, GroupBulletinInfo info) {
        this.owner = owner;
        this.dialog = dialog;
        this.items = items;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int newPos, long id) {
        dialog.dismiss();
        // Labels are compared rather than positions because "删除" is only in the list when the
        // owner's canPublish was set, so position 1 may not exist.
        if (((String) items.get(newPos)).equals("复制")) {
            ClipboardUtils.setClipboardText(dialog.getActivity(), info.content);
            UiHelper.showToastResString(owner.broadcastList.getActivity(), R.string.copy_successfully);
        } else if (((String) items.get(newPos)).equals("删除")) {
            FgmGuildBroadcastList.removeBulletin(owner.broadcastList, info.bulletinId);
        }
    }
}
