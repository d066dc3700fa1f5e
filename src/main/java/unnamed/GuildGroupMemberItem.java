/*
 * Member row for a guild or game group list, showing a role badge, the avatar and name, and a
 * muted marker. For view type 6 it also hands the operate control to a GuildGroupMemberActions for
 * the group id. The group id travels through the base constructor's extras, so setExtras builds
 * the actions object before initView and refresh run. Each row builds its own
 * GuildGroupMemberActions, which queries the account and group services in its constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

public class GuildGroupMemberItem extends BaseMemberItem<GuildGroupMemberInfo, GuildMemberViewHolder> {
    private GuildGroupMemberActions actions;

    public GuildGroupMemberItem(Context ctx, GuildGroupMemberInfo i, View convertView, int type, long groupId) {
        super(ctx, i, convertView, type, groupId);
    }

    @Override
    protected void setExtras(Object... exts) {
        // exts[0] must be the boxed long from this class's constructor, and context must be a
        // FragmentActivity, or the casts throw ClassCastException.
        long groupId = (Long) exts[0];
        actions = new GuildGroupMemberActions((FragmentActivity) context, groupId);
    }

    @Override
    protected void refresh() {
        // No holder null check is needed, because getLayoutId returns a layout resource and
        // initView therefore always creates or reuses a holder.
        updateRoleIcon();
        loadAvatar();
        bindName();
        if (info.isMuted) {
            holder.growInfoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.growInfoLayout.setVisibility(View.GONE);
        }

        // Only view type 6 binds the operate control; other types leave grow_info_relay as
        // inflated or as the previous bind left it.
        switch (viewType) {
            case 6:
                actions.bindOperateView(holder.growInfoContainer, info);
                break;
        }
    }

    @Override
    protected void bindViews() {
        holder.nickView = (TextView) itemView.findViewById(R.id.tempgroup_add_name);
        holder.avatar = (RoundedImageView) itemView.findViewById(R.id.contact_img);
        holder.growInfoContainer = itemView.findViewById(R.id.grow_info_relay);
        holder.container = itemView.findViewById(R.id.contact_divider);
        holder.roleBadge = (ImageView) itemView.findViewById(R.id.iv_member_role);
        holder.growInfoLayout = itemView.findViewById(R.id.grow_info_layout);
        holder.rankLayout = itemView.findViewById(R.id.section_container);
        holder.rankView = (TextView) itemView.findViewById(R.id.section_tv);
    }

    private void updateRoleIcon() {
        holder.roleBadge.setVisibility(View.VISIBLE);
        // guildRole 1 and 2 select the chairman and admin drawables and return early. Otherwise
        // role 2 or 3 selects the group admin or owner drawable, and any other role hides the
        // badge.
        switch (info.guildRole) {
            case 1:
                holder.roleBadge.setImageResource(R.drawable.ic_guild_role_chairman);
                return;
            case 2:
                holder.roleBadge.setImageResource(R.drawable.ic_guild_role_admin);
                return;
        }

        switch (info.role) {
            case 2:
                holder.roleBadge.setImageResource(R.drawable.ic_group_role_admin);
                break;
            case 3:
                holder.roleBadge.setImageResource(R.drawable.ic_group_role_owner);
                break;
            default:
                holder.roleBadge.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void loadAvatar() {
        ImageLoader2 manager = ManagerProxy.getManager(ImageLoader2.class);
        manager.loadSmallIcon(context, info.getAccount(), holder.avatar);
    }

    @Override
    protected void bindName() {
        holder.nickView.setText(info.getDisplayName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_guild_group_member_conroller_list;
    }

    @Override
    protected GuildMemberViewHolder createHolder() {
        return new GuildMemberViewHolder();
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        holder.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
