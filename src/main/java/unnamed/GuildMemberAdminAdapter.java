/*
 * Shows the guild's admin members, read live from the fragment's members list, with avatar, name
 * and a role badge. Tapping a row or its menu button opens the same popup menu for that member.
 * The anchor button stays selected while the menu is open, and OperationMenuItemClickListener
 * handles the chosen action. Because rows read fragment.members directly, notifyDataSetChanged
 * must follow any change to that list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.Arrays;

public class GuildMemberAdminAdapter extends BaseAdapter {

    /**
     * Row clicks go through this listener, which opens the same menu as the row's menu button.
     */
    public AdapterView.OnItemClickListener itemClickListener = new MemberItemClickListener(this);
    final GuildMemberAdminListFragment fragment;

    public GuildMemberAdminAdapter(GuildMemberAdminListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public GuildMemberInfo getMember(int position) {
        return fragment.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when members are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberItemViewHolder holder;
        // New rows get a holder tagged on the view, and recycled rows reuse it.
        if (convertView == null) {
            holder = new MemberItemViewHolder(fragment);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guild_admin_member_list_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.chosen_item_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.chosen_item_name);
            holder.roleIcon = (ImageView) convertView.findViewById(R.id.chosen_item_role_icon);
            holder.menuButton = (ImageButton) convertView.findViewById(R.id.chosen_item_role_menu);
            convertView.setTag(holder);
        } else {
            holder = (MemberItemViewHolder) convertView.getTag();
        }

        GuildMemberInfo member = getMember(position);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), member.account, holder.avatar);
        holder.name.setText(member.name);
        bindRoleIcon(member, holder);

        // A new listener is set on every bind so the button acts on the member now shown, not the
        // one from before recycling.
        holder.menuButton.setOnClickListener(new MemberOperationClickListener(this, member, holder));
        return convertView;
    }

    private void bindRoleIcon(GuildMemberInfo member, MemberItemViewHolder holder) {
        // Chairman is checked first, so a member who is also an admin gets the leader badge.
        // Members with neither role get no badge, and the view is GONE.
        if (member.isGuildChairman()) {
            holder.roleIcon.setBackgroundResource(R.drawable.guild_leader);
            holder.roleIcon.setVisibility(View.VISIBLE);
        } else if (member.isGuildAdmin()) {
            holder.roleIcon.setBackgroundResource(R.drawable.guild_admin);
            holder.roleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.roleIcon.setVisibility(View.GONE);
        }
    }

    void showOperationMenu(GuildMemberInfo member, View anchorView) {
        // The anchor stays selected while the menu is open, and MenuDismissListener2 clears it on
        // dismissal.
        anchorView.setSelected(true);
        // Menu entries come from a string array, and their order decides the action: index 0 opens
        // permissions and index 1 removes the admin.
        String[] operation = fragment.getActivity().getResources().getStringArray(R.array.guild_admin_member_operation);
        MemberNameAdapter adapter = new MemberNameAdapter(fragment.getActivity(), Arrays.asList(operation));
        MenuPopupWindow menu = new MenuPopupWindow(fragment.getActivity());
        menu.setAdapter(adapter);
        menu.setAnchorView(anchorView);
        menu.setOnDismissListener(new MenuDismissListener2(this, anchorView));
        menu.setOnItemClickListener(new OperationMenuItemClickListener(this, menu, member));
        menu.show();
    }
}
