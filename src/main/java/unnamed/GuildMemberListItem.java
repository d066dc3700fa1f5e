/*
 * Guild member list row built on BaseMemberItem. Each refresh hides the badge container, then
 * shows the role badge as chairman, admin or blank and binds the level and medal from grow info.
 * setBadgeVisible can show the container again after a refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.guild.GuildMemberInfo;

public class GuildMemberListItem extends BaseMemberItem<GuildMemberInfo, GuildMemberViewHolder>
{
    public GuildMemberListItem(GuildMemberInfo info, View view, Context context, int type, boolean config)
    {
        // The view type passed up is always 0; type and config go only to applyOptions.
        super(context, info, view, 0);
        applyOptions(type, config);
    }

    @Override
    protected void refresh()
    {
        super.refresh();
        // Each refresh resets the container to hidden; setBadgeVisible can show it again.
        this.holder.container.setVisibility(View.GONE);
        // The badge is made visible before bindRoleBadge because an earlier refresh of a plain
        // member may have left it INVISIBLE.
        this.holder.roleBadge.setVisibility(View.VISIBLE);
        bindRoleBadge();
        bindGrowInfo();
    }

    private void applyOptions(int type, boolean config)
    {
    }

    private void bindGrowInfo()
    {
        // Without grow info, the level and medal views are not touched, so they keep what they
        // last showed, and only a log line is written.
        if (this.info.getGrowInfo() != null)
        {
            LevelViewHelper.bindLevel(this.info.growInfo, this.holder.levelView);
            LevelViewHelper.showMedalIcon(this.context, this.info.growInfo, this.holder.growIcon);
        }
        else
        {
            Log.i("guildmember growinfo", "growinfo null");
        }
    }

    private void bindRoleBadge()
    {
        // Chairman is checked first, so a member for whom both checks hold gets the chairman
        // badge.
        if (this.info.isGuildChairman())
        {
            this.holder.roleBadge.setBackgroundResource(R.drawable.ic_guild_role_chairman);
        }
        else if (this.info.isGuildAdmin())
        {
            this.holder.roleBadge.setBackgroundResource(R.drawable.ic_guild_role_admin);
        }
        else
        {
            // INVISIBLE, not GONE, so the row keeps the badge's space and stays aligned.
            this.holder.roleBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_guild_guildmember;
    }

    @Override
    protected GuildMemberViewHolder createHolder()
    {
        return new GuildMemberViewHolder();
    }

    @Override
    public void setBadgeVisible(boolean visible)
    {
        // Callers can show the badge container after refresh has hidden it; a later refresh hides
        // it again.
        this.holder.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
