/*
 * Feeds the member grid of the temporary group settings screen. The list holds the real members
 * followed by action entries whose userAccount is "+" or "-", appended by addActionEntries
 * whenever setMembers gets a non-empty list. getView draws each cell from that list; in edit mode
 * the cells of members other than the current account show a badge and send clicks to the config's
 * status click listener, while both action cells are hidden. The editMode flag is shared with the
 * click and touch listeners, which set it directly or through setEditMode.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.group.temp.FgmTemgGroupConfig;
import com.rennonix.ga.model.group.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter3 extends BaseAdapter {
    final FgmTemgGroupConfig config;
    /**
     * Set directly by AddMemberClickListener and EditModeEnableListener, or through setEditMode,
     * which also redraws.
     */
    boolean editMode = false;
    /**
     * Starts empty, so getCount is 0 until setMembers receives members.
     */
    List<GroupMemberInfo> members = new ArrayList();

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public GroupMemberAdapter3(FgmTemgGroupConfig config) {
        this.config = config;
    }

    public List<GroupMemberInfo> getMembers() {
        return this.members;
    }

    public void setMembers(List<GroupMemberInfo> newMembers) {
        // An empty list is ignored, so the grid keeps its previous members and action entries.
        if (newMembers.size() != 0) {
            this.members = new ArrayList();
            // The caller's list is kept by reference, and addActionEntries then appends to that
            // same list.
            this.members = newMembers;
            // With a single member, edit mode is cleared before the action entries are added.
            if (this.members.size() == 1) {
                this.editMode = false;
            }
            addActionEntries();
        }
    }

    // Appends the "+" entry and, when the current account has role 1, the "-" entry
    public void addActionEntries() {
        GroupMemberInfo addEntry = new GroupMemberInfo();
        addEntry.userAccount = "+";
        addEntry.userNick = "+";
        this.members.add(addEntry);
        // Size 2 here means one member plus "+", so a single-member group gets no "-" entry.
        if (this.members.size() != 2) {
            GroupMemberInfo removeEntry = null;
            // Several matches still add just one entry, because only the object created last is
            // kept.
            for (GroupMemberInfo member : this.members) {
                if (member.role == 1 && member.userAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
                    removeEntry = new GroupMemberInfo();
                    removeEntry.userAccount = "-";
                    removeEntry.userNick = "-";
                    removeEntry.role = 1;
                }
            }
            if (removeEntry != null) {
                this.members.add(removeEntry);
            }
        }
        // One redraw covers the new members and both action entries.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    public GroupMemberInfo getMember(int position) {
        return this.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberInfo member = this.members.get(position);
        GroupMemberViewHolder holder;
        // Cells are recycled: a new cell is inflated, and its views are cached in a
        // GroupMemberViewHolder tag, only when convertView is null.
        if (convertView == null) {
            holder = new GroupMemberViewHolder();
            convertView = View.inflate(this.config.getActivity(), R.layout.item_tempgroup_config_member, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.tempgroup_member_face);
            holder.nameView = (TextView) convertView.findViewById(R.id.tempgroup_member_name);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.tempgroup_member_kick);
            convertView.setTag(holder);
        } else {
            holder = (GroupMemberViewHolder) convertView.getTag();
        }
        // Action entries get no loaded avatar; their icons are set further down.
        if (!(member.userAccount.equals("+") || member.userAccount.equals("-"))) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.config.getActivity(), member.userAccount, holder.avatar);
        }
        // A recycled cell may still carry the listener and visibility of its previous entry, so
        // both are reset before this entry's state is applied.
        holder.avatar.setOnClickListener(null);
        holder.avatar.setVisibility(View.VISIBLE);
        // A remark stored for the account wins over the member's nickname; an empty remark falls
        // back to userNick.
        String nickName = AccountUtils.getRemark(member.userAccount);
        if (TextUtils.isEmpty(nickName)) {
            holder.nameView.setText(member.userNick);
        } else {
            holder.nameView.setText(nickName);
        }
        holder.badgeView.setVisibility(View.GONE);
        // Badges appear only in edit mode and never on the current account's own cell. The
        // position tag lets the status listener find the member again; for example, tag 3 maps
        // back to getMember(3).
        if (this.editMode && !member.userAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
            holder.avatar.setTag(Integer.valueOf(position));
            holder.badgeView.setTag(Integer.valueOf(position));
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setOnClickListener(FgmTemgGroupConfig.getStatusClickListener(this.config));
            holder.avatar.setOnClickListener(FgmTemgGroupConfig.getStatusClickListener(this.config));
        } else {
            // Outside edit mode, or on the current account's own cell, tapping the avatar opens
            // that user's details.
            holder.avatar.setOnClickListener(new MemberProfileClickListener(this, member.userAccount));
        }
        // The "+" and "-" checks run after the general setup and override its text, badge and
        // listener; in edit mode both cells are made INVISIBLE, so they keep their space.
        if (member.userAccount.equals("+")) {
            holder.nameView.setText("");
            holder.badgeView.setVisibility(View.GONE);
            if (this.editMode) {
                holder.avatar.setVisibility(View.INVISIBLE);
            } else {
                holder.avatar.setVisibility(View.VISIBLE);
                holder.avatar.setFocusable(true);
                holder.avatar.setImageResource(R.drawable.ic_group_member_add);
                holder.avatar.setOnClickListener(new AddMemberClickListener(this));
            }
        }
        // The role check matches the role 1 that addActionEntries gives the "-" entry.
        if (member.userAccount.equals("-") && member.role == 1) {
            holder.nameView.setText("");
            holder.badgeView.setVisibility(View.GONE);
            if (this.editMode) {
                holder.avatar.setVisibility(View.INVISIBLE);
            } else {
                holder.avatar.setVisibility(View.VISIBLE);
                holder.avatar.setImageResource(R.drawable.ic_group_member_remove);
                holder.avatar.setOnClickListener(new EditModeEnableListener(this));
            }
        }
        return convertView;
    }
}
