/*
 * Base for rows in a channel message list. The constructor runs a fixed template: onPreBind,
 * bindView (reuse or inflate), onPostBind, onSelfStatus or onOtherStatus, then initData, which
 * calls refreshText so subclasses can fill the holder. A member menu for managers is built from
 * the viewer's channel and guild permissions and shown in a PopupWindow. ChannelMenuListener
 * routes a chosen item back to muteMember or showRemoveDialog, and ToggleClickListener turns a
 * confirmed dialog into removeMember.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseChannelView<T extends BaseViewHolder> implements MessageCallback
{

    protected Context context;
    /**
     * Supplied by the caller and filled by getCachedText, so rows given the same map share name
     * lookups.
     */
    protected Map<String, String> textCache;
    /**
     * The member menu; it is replaced on each showMenuList, which first dismisses any menu still
     * showing.
     */
    protected PopupWindow popupWindow;
    protected ChannelMessage member;
    /**
     * The viewer's account; it is compared with member.account to set isSelf and is passed to
     * AccountUtils when resolving names.
     */
    protected String sourceId;
    protected View contentView;
    protected T holder;
    protected boolean isSelf;
    /**
     * Stays null when the constructor without a ViewGroup is used; showRemoveDialog hands it to
     * the dialog factory.
     */
    protected ViewGroup parentGroup;
    protected ChannelService channelManager;
    /**
     * Read at construction and read again in buildMenuItems, so the menu reflects the viewer's
     * current guild permissions.
     */
    protected boolean hasManagePermission;

    public BaseChannelView(ViewGroup parentGroup, Context context, ChannelMessage member, View convertView, Map<String, String> textCache, String sourceId)
    {
        this.parentGroup = parentGroup;
        this.member = member;
        this.context = context;
        this.sourceId = sourceId;
        this.textCache = textCache;
        // sourceId must not be null, since isSelfAccount calls equals on it.
        isSelf = isSelfAccount(sourceId);
        // These calls run inside the superclass constructor, before subclass field initialisers,
        // so overrides may rely only on the fields assigned above.
        onPreBind();
        bindView(convertView);
        onPostBind();
        applyStatus();
        initData();
        // channelManager and hasManagePermission are assigned after initData, so refreshText
        // overrides that run during construction see them as null and false.
        channelManager = ManagerProxy.getManager(ChannelService.class);
        hasManagePermission = GuildPermission.havePermission(ManagerProxy.getManager(GuildService.class).getMyPermissions(), 16777216);
    }

    public BaseChannelView(Context context, ChannelMessage member, View convertView, Map<String, String> textCache, String sourceId)
    {
        this.member = member;
        this.context = context;
        this.sourceId = sourceId;
        this.textCache = textCache;
        isSelf = isSelfAccount(sourceId);
        onPreBind();
        bindView(convertView);
        onPostBind();
        applyStatus();
        initData();
        channelManager = ManagerProxy.getManager(ChannelService.class);
        hasManagePermission = GuildPermission.havePermission(ManagerProxy.getManager(GuildService.class).getMyPermissions(), 16777216);
    }

    private boolean isSelfAccount(String sourceId)
    {
        return sourceId.equals(member.account);
    }

    protected void onPreBind()
    {
    }

    /**
     * There are three cases. A recycled view brings its holder in its tag and skips bindViews. A
     * positive layout id is inflated, bound and tagged for later reuse. Otherwise a bare TextView
     * is used and holder is left null.
     */
    private void bindView(View convertView)
    {
        if(convertView != null)
        {
            holder = (T)convertView.getTag();
            contentView = convertView;
        } else
        if(getLayoutId() > 0)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            holder = createHolder();
            // Inflated without a parent, so the root LayoutParams of the layout are not applied
            // here.
            contentView = inflater.inflate(getLayoutId(), null);
            bindViews();
            contentView.setTag(holder);
        } else
        {
            contentView = new TextView(context);
        }
    }

    protected void bindViews()
    {
        // Subclasses that override this must call super so textView is bound.
        holder.textView = (TextView)contentView.findViewById(R.id.tv_channel_msg_content);
    }

    protected void onPostBind()
    {
    }

    protected void initData()
    {
        refreshText();
    }

    private void applyStatus()
    {
        if(isSelf)
            onSelfStatus();
        else
            onOtherStatus();
    }

    protected abstract int getLayoutId();

    protected abstract T createHolder();

    protected void onSelfStatus()
    {
    }

    protected void onOtherStatus()
    {
    }

    protected void refreshText()
    {
        // The null check covers layouts that lack that id.
        if(holder.textView != null)
            holder.textView.setText(member.content);
    }

    @Override
    public final View getView()
    {
        return contentView;
    }

    public String getCachedText(String account, String backupName)
    {
        // Only non-null names are cached, so a failed lookup is retried on the next call.
        String name = textCache.get(account);
        if(name == null)
        {
            name = AccountUtils.getDisplayName(sourceId, account, backupName);
            if(name != null)
                textCache.put(account, name);
        }
        return name;
    }

    /**
     * In channel type 1 the checks run in order: guild owner (role 1), guild admin (role 2), then
     * channel admin. Other channel types only tag the channel creator. The first match wins.
     */
    public String buildRoleTag()
    {
        String role = "";
        int guildRole = ManagerProxy.getManager(GuildService.class).getMemberGuildRole(member.account);
        boolean isMaster = ManagerProxy.getManager(ChannelService.class).isChannelCreator(member.account);
        if(ManagerProxy.getManager(ChannelService.class).getChannelType() == 1)
        {
            if(guildRole == 1)
                role = context.getResources().getString(R.string.channel_role_guild_owner);
            else
            if(guildRole == 2)
                role = context.getResources().getString(R.string.channel_role_guild_admin);
            else
            if(ManagerProxy.getManager(ChannelService.class).hasChannelPermission(member.account))
                role = context.getResources().getString(R.string.channel_role_channel_admin);
        } else
        if(isMaster)
            role = context.getResources().getString(R.string.channel_role_owner);
        // No role gives an empty string, so callers can prepend the result unconditionally; a
        // guild admin gives "[" + that role string + "]".
        if(TextUtils.isEmpty(role))
            return "";
        else
            return (new StringBuilder()).append("[").append(role).append("]").toString();
    }

    protected int getPrimaryColor()
    {
        return isSelf ? context.getResources().getColor(R.color.channel_msg_name_self) : context.getResources().getColor(R.color.channel_msg_name_other);
    }

    protected int getSecondaryColor()
    {
        return context.getResources().getColor(R.color.channel_msg_role_tag);
    }

    /**
     * The menu needs a viewer who is not the sender and holds channel permission, plus at least
     * one item to show.
     */
    protected void showMenu(View anchorView)
    {
        String meAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        boolean hasPermission = ManagerProxy.getManager(ChannelService.class).hasChannelPermission(meAccount);
        if(!isSelf && hasPermission)
        {
            List<String> texts = buildMenuItems();
            if(!texts.isEmpty())
            {
                showMenuList(texts);
                showMenuAt(anchorView);
            }
        }
    }

    private void showMenuAt(View anchorView)
    {
        int coords[] = new int[2];
        anchorView.getLocationOnScreen(coords);
        // Gravity 0 places the popup by screen coordinates, 30dp above the anchor's top-left
        // corner; for example, an anchor at y=500 on a screen where 1dp is 2px gives y=440.
        popupWindow.showAtLocation(anchorView, 0, coords[0], coords[1] - (int)ScreenUtils.dpToPx(context, 30F));
    }

    private List<String> buildMenuItems()
    {
        List<String> names = new ArrayList<>();
        // Members who already hold channel permission cannot be muted or removed from the channel
        // through this menu.
        if(!channelManager.hasChannelPermission(member.account))
        {
            names.add(ResourceHelper.getString(R.string.channel_member_menu_mute));
            names.add(ResourceHelper.getString(R.string.channel_member_menu_remove_from_channel));
        }
        hasManagePermission = GuildPermission.havePermission(ManagerProxy.getManager(GuildService.class).getMyPermissions(), 16777216);
        // Both ranks come from GuildPermissionUtil.toRankLevel, so guild roles are compared on one
        // scale.
        int actionRank = GuildPermissionUtil.toRankLevel(ManagerProxy.getManager(GuildService.class).getMyGuildRole());
        int memberRank = GuildPermissionUtil.toRankLevel(ManagerProxy.getManager(GuildService.class).getMemberGuildRole(member.account));
        // only a higher-ranked manager may remove someone from the guild
        if(channelManager.getChannelType() == 1 && hasManagePermission && actionRank > memberRank)
            names.add(ResourceHelper.getString(R.string.channel_member_menu_remove_from_guild));
        return names;
    }

    private void showMenuList(List<String> texts)
    {
        if(popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        // ChannelMenuListener receives the chosen text and dismisses this popup afterwards.
        popupWindow = PopupFactory2.createListMenu(context, true, texts, new ChannelMenuListener(this));
    }

    void muteMember()
    {
        List<Integer> memberList = new ArrayList<>();
        memberList.add(Integer.valueOf(member.uid));
        // The request carries a one-element uid list; MuteResultCallback2 reports the outcome.
        channelManager.muteChannelMember(member.channelId, memberList, new MuteResultCallback2(this, context));
    }

    void removeMember(boolean localOnly)
    {
        List<Integer> memberList = new ArrayList<>();
        memberList.add(Integer.valueOf(member.uid));
        // localOnly selects removal from the guild instead of a channel kick. The guild call takes
        // Long ids, so the uid is widened.
        if(localOnly)
        {
            List<Long> users = new ArrayList<>();
            for(Integer user : memberList)
            {
                users.add(Long.valueOf(user.intValue()));
            }
            memberList.clear();
            ManagerProxy.getManager(GuildService.class).deleteGuildMember(users, new DeleteMemberCallback2(this, context));
        } else
        {
            channelManager.KickoutChannelReq(member.channelId, memberList, new KickMemberCallback2(this, context));
        }
    }

    private void showConfirm(ViewGroup group, boolean localOnly, String title, String message)
    {
        // Only builds the dialog, which showConfirmAndShow then displays; a confirm tap calls
        // removeMember with the same localOnly.
        dialog = DialogFactory.createTextDialog(group, title, message, new ToggleClickListener(this, localOnly));
    }

    private DialogView dialog;

    private void showConfirmAndShow(ViewGroup group, boolean localOnly, String title, String message)
    {
        showConfirm(group, localOnly, title, message);
        dialog.show();
    }

    void showRemoveDialog(boolean localOnly)
    {
        // The message names the member by nickname, with a different format for guild removal and
        // channel removal.
        String msg = "";
        if(!localOnly)
            msg = context.getString(R.string.channel_remove_member_confirm_format, new Object[] {
                member.nickname
            });
        else
            msg = context.getString(R.string.channel_remove_guild_member_confirm_format, new Object[] {
                member.nickname
            });
        showConfirmAndShow(parentGroup, localOnly, ResourceHelper.getString(R.string.dialog_title_kind_tips), msg);
    }

    void showError(int resultCode, String errorMsg)
    {
        ToastDialog.showErrorToast(context, resultCode, errorMsg);
    }
}
