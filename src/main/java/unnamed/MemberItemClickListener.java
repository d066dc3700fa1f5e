/*
 * Opens the member operation menu when a whole row of the admin list is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final GuildMemberAdminAdapter adapter;

    MemberItemClickListener(GuildMemberAdminAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row must carry the holder set in getView. The menu anchors to that row's menu
        // button, and the member is taken by position from the fragment's list.
        MemberItemViewHolder holder = (MemberItemViewHolder) view.getTag();
        adapter.showOperationMenu(adapter.fragment.members.get(position), holder.menuButton);
    }
}
