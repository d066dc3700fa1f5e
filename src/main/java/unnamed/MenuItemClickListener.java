/*
 * Acts on a chosen popup entry. It closes the popup, then compares the entry's text with the four
 * menu strings to mute, unmute, kick from the channel or delete from the guild. Kick and delete
 * both go through the confirmation dialog, while mute and unmute are sent at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MemberListAdapter adapter;
    final ListPopupWindow popup;
    final MemberNameAdapter menuAdapter;
    final ChannelMember member;

    MenuItemClickListener(MemberListAdapter adapter, ListPopupWindow popup, MemberNameAdapter menuAdapter, ChannelMember member) {
        this.adapter = adapter;
        this.popup = popup;
        this.menuAdapter = menuAdapter;
        this.member = member;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        String name = menuAdapter.getName(position);
        // Matching is by displayed text, so these resources must stay the same ones buildMenuItems
        // adds. An entry that matches none of them does nothing.
        if (name.equals(ResourceHelper.getString(R.string.lock_medium_is_speak))) {
            adapter.muteMember(member);
        } else if (name.equals(ResourceHelper.getString(R.string.unlock_medium_is_speak))) {
            adapter.unmuteMember(member);
        } else if (name.equals(ResourceHelper.getString(R.string.kick_channel_member))) {
            adapter.confirmKick(member, false);
        } else if (name.equals(ResourceHelper.getString(R.string.delete_channel_member))) {
            adapter.confirmKick(member, true);
        }
    }
}
