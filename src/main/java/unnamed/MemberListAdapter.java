/*
 * Backs a member list split into an admin section and a normal section, drawing rows through
 * MemberViewHolder and offering a popup menu on each row to mute, unmute, kick from the channel or
 * delete from the guild. Rows with uid -1 are placeholders that show a section footer. A menu
 * choice goes through MenuItemClickListener to muteMember, unmuteMember or confirmKick, and the
 * reply callbacks write their results back into this adapter and refresh it. The shared holder
 * field is set by getView before the title, badge and footer helpers run, so those helpers act on
 * the row being built.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;
import com.rennonix.ga.client.widget.summer.SummerProgress;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberListAdapter extends AccountListAdapter<ChannelMember> implements BaseView {

    /**
     * Compared with the channel id carried in mute and unmute replies, so that replies for another
     * channel leave these rows alone.
     */
    int channelId;

    String channelName;

    LayoutInflater inflater;

    ChannelService channelService;

    ImageLoader2 imageLoader;

    BaseActivity activity;

    /**
     * Overwritten on each bindMenu call, so it holds the result for the last row bound.
     */
    boolean hasChannelPermission = false;

    /**
     * Overwritten inside buildMenuItems from the user's guild permissions.
     */
    boolean hasPermission = false;

    /**
     * Built from the account service's own user info at construction. Its uid hides the menu on
     * the user's own row, and its role decides whether deletion is offered.
     */
    ChannelMember selfMember;

    @Override
    public void setItems(List<ChannelMember> members) {
        int adminMemberSize = splitAdminMembers(members);
        // When no member is an admin, an admin placeholder (uid -1, adminHeader true) is appended;
        // when every member is an admin, a normal placeholder is appended instead. For example,
        // three admins in a list of three give 3 == 3, so the normal placeholder is added. The
        // caller's list itself is modified before the superclass sees it.
        if (adminMemberSize == 0) {
            ChannelMember separator = new ChannelMember();
            separator.adminHeader = true;
            separator.uid = -1;
            separator.status = 0;
            members.add(separator);
        } else if (adminMemberSize == members.size()) {
            ChannelMember separator = new ChannelMember();
            separator.adminHeader = false;
            separator.uid = -1;
            separator.status = 0;
            members.add(separator);
        }
        super.setItems(members);
    }

    @Override
    public void appendItems(List<ChannelMember> members) {
        super.appendItems(members);
    }

    @Override
    public void prependItems(List<ChannelMember> members) {
        super.prependItems(members);
    }

    /**
     * Counts members whose isAdminMember is true; the list is not split or changed here.
     */
    private int splitAdminMembers(List<ChannelMember> members) {
        int adminMemberSize = 0;

        for (ChannelMember member : members) {
            if (member.isAdminMember())
                adminMemberSize++;
        }
        return adminMemberSize;
    }

    @Override
    protected void onAdminsChanged() {
        // Sorts the admin list in place by ChannelMember's natural ordering each time this hook
        // runs.
        Collections.sort(adminMembers);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so an id follows the slot and not the member.
        return position;
    }

    /**
     * Reassigned for every row in getView. showTitle, hideTitle, setBadgeVisible, bindFooter and
     * hideFooter all act on this field, so they only affect the row currently being built.
     */
    MemberViewHolder holder = null;

    public MemberListAdapter(BaseActivity activity, int channelId, String channelName) {
        this.activity = activity;
        this.channelId = channelId;
        this.channelName = channelName;
        inflater = this.activity.getLayoutInflater();
        ContactInfo2 meInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        selfMember = new ChannelMember(meInfo);
        initServices();
    }

    private void initServices() {
        imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        channelService = ManagerProxy.getManager(ChannelService.class);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row inflates the layout and stores its holder as the view tag; a recycled row
        // reads the holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_cell_channel_member, null);
            holder = new MemberViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MemberViewHolder) view.getTag();
        }

        ChannelMember member = getMember(position);
        holder.menuButton.setEnabled(true);
        bindMenu(holder, member);

        // The footer view is hidden on the row just before an admin boundary and shown on other
        // rows, by testing the next position.
        setBadgeVisible(!isAdminBoundary(position + 1));

        //show title for the boundary items, hide title for other items
        if (isFirstPosition(position) || isAdminBoundary(position)) {
            // The title is hidden first and shown again by showCount only for admin or normal
            // members, so a boundary row whose member is neither keeps it hidden.
            hideTitle();
            if (member.isAdminMember()) {
                // The admin title is filled with the admin count without uid -1 placeholders,
                // taken from countMembers.
                showCount(ResourceHelper.getString(R.string.guild_module_management), true);
            }
            if (member.isNormalMember()) {
                showCount(ResourceHelper.getString(R.string.guild_members), false);
            }
        } else {
            hideTitle();
        }

        // The name is written for members with a non-empty account and cleared otherwise.
        if (!TextUtils.isEmpty(member.account)) {
            holder.nameText.setText(member.getDisplayName());
        } else {
            holder.nameText.setText("");
        }
        // The icon is requested for every row, including rows with an empty account.
        imageLoader.loadSmallIcon(activity, member.account, holder.avatar);

        // The divider view marks muted members.
        if (member.muted) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // Roles 4 and 5 pick the admin and owner icons. Any other role falls through to status,
        // where 2 and 3 pick the speaking and waiting icons and anything else hides the icon. For
        // example, role 1 with status 3 shows the waiting icon, and role 5 shows the owner icon
        // whatever its status.
        holder.roleIcon.setVisibility(View.VISIBLE);
        switch (member.role) {
            case 4:
                holder.roleIcon.setImageResource(R.drawable.guild_admin_icon);
                break;
            case 5:
                holder.roleIcon.setImageResource(R.drawable.guild_owner_icon);
                break;
            default:
                switch (member.status) {
                    case 2:
                        holder.roleIcon.setImageResource(R.drawable.guild_speaking_icon);
                        break;
                    case 3:
                        holder.roleIcon.setImageResource(R.drawable.guild_waitting_icon);
                        break;
                    default:
                        holder.roleIcon.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // Placeholder rows show the badge and the section's footer text and hide the menu button;
        // real rows hide the badge and show the menu button.
        if (member.uid == -1) {
            if (member.adminHeader) {
                bindFooter(true);
            } else {
                bindFooter(false);
            }
        } else {
            hideFooter();
        }
        //last item
        if ((member.isAdminMember() && (position == adminMembers.size() - 1)) || (member.isNormalMember() && (position == getCount() - 1))) {
            holder.footer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Members whose account has channel permission get no mute or kick entries. Delete is added
     * only when the user holds guild permission value 16777216 and has a strictly higher role than
     * the target; for example, self role 5 against target 4 offers delete, but equal roles do not.
     * An empty result makes bindMenu hide the menu.
     */
    private List<String> buildMenuItems(ChannelMember member) {
        List<String> menuNames = new ArrayList<>();

        if (!channelService.hasChannelPermission(member.account)) {
            //mute
            if (member.muted)
                menuNames.add(ResourceHelper.getString(R.string.unlock_medium_is_speak));
            else
                menuNames.add(ResourceHelper.getString(R.string.lock_medium_is_speak));
            //kick
            menuNames.add(ResourceHelper.getString(R.string.kick_channel_member));
        }

        hasPermission = GuildPermission.havePermission(ManagerProxy.getManager(GuildService.class).getMyPermissions(), 16777216);
        if (hasPermission && selfMember.role > member.role) {
            //delete
            menuNames.add(ResourceHelper.getString(R.string.delete_channel_member));
        }

        return menuNames;
    }

    void showMenu(View anchor, List<String> items) {
        // The anchor's tag is the member stored by bindMenu. The anchor stays selected until
        // PopupDismissListener clears it.
        ChannelMember member = (ChannelMember) anchor.getTag();
        anchor.setSelected(true);
        ListPopupWindow popup = new ListPopupWindow(activity);
        MemberNameAdapter adapter = new MemberNameAdapter(activity, items);
        // Width and horizontal offset are given in dp and converted to pixels for the current
        // screen.
        popup.setWidth(UiHelper.dipToPxInt(activity, 184));
        popup.setHorizontalOffset(UiHelper.dipToPxInt(activity, -154));
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnDismissListener(new PopupDismissListener(this, anchor));
        popup.setOnItemClickListener(new MenuItemClickListener(this, popup, adapter, member));
        popup.show();
    }

    /**
     * The menu appears only when the user has channel permission for channelName, the row is not
     * the user's own and at least one entry was built. The member is stored as the container's tag
     * for showMenu to read back.
     */
    private void bindMenu(MemberViewHolder holder, ChannelMember member) {
        View menuContainer = holder.menuContainer;
        hasChannelPermission = channelService.hasChannelPermission(channelName);
        if (hasChannelPermission && selfMember.uid != member.uid) {
            List<String> menuItems = buildMenuItems(member);
            if (menuItems.size() == 0) {
                menuContainer.setVisibility(View.GONE);
            } else {
                menuContainer.setVisibility(View.VISIBLE);
                menuContainer.setTag(member);
                menuContainer.setOnClickListener(new MenuClickListener(this, menuItems));
            }
        } else {
            menuContainer.setVisibility(View.GONE);
        }
    }

    SummerProgress progress;

    public void setProgress(SummerProgress progress) {
        this.progress = progress;
    }

    ConfirmDialog listener;

    public void setListener(ConfirmDialog listener) {
        this.listener = listener;
    }

    /**
     * The message names the member and says channel or guild according to deleteGuildMember;
     * nothing is sent until the positive button runs KickConfirmListener.
     */
    void confirmKick(final ChannelMember member, boolean deleteGuildMember) {
        String message = !deleteGuildMember ? activity.getString(R.string.you_will_kick_member_from_channel, member.getDisplayName()) : activity.getString(R.string.you_will_kick_member_from_guild, member.getDisplayName());
        final ChannelAlertDialogFgm dialog = ChannelAlertDialogFgm.createWithTitleAndContent(activity.getString(R.string.kick_member), message);
        dialog.setHtmlContent(true);
        dialog.setNegativeListener(new DialogCancelListener(this, dialog));
        dialog.setPositiveListener(new KickConfirmListener(this, dialog, member, deleteGuildMember));
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    void unmuteMember(ChannelMember member) {
        List<Integer> uids = new ArrayList<>();
        // The single uid is wrapped in a list because the service takes a list of uids.
        uids.add(member.uid);
        channelService.unmuteChannelMember(channelId, uids, new UnmuteCallback(this, activity));
    }

    void muteMember(ChannelMember member) {
        List<Integer> uids = new ArrayList<>();
        uids.add(member.uid);
        // MuteCallback also gets the member, so its success toast can name them.
        channelService.muteChannelMember(channelId, uids, new MuteCallback(this, activity, member));
    }

    void showError(int error, String errorMessage) {
        UiHelper.showErrorToastWithCode(activity, error, errorMessage);
    }

    public int getMode() {
        return 0;
    }

    /**
     * Sets muted on every member in getAllMembers whose uid is in the list. For example, uids [7]
     * with mute true marks member 7, and its divider shows on the next bind. A null list changes
     * nothing but still refreshes.
     */
    void updateMuteState(List<Integer> uids, boolean mute) {
        if (uids != null) {
            for (ChannelMember member : getAllMembers()) {
                if (uids.contains(member.uid)) {
                    member.muted = mute;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void showTitle(String text) {
        holder.statusBar.setVisibility(View.VISIBLE);
        holder.statusText.setText(text);
    }

    /**
     * Counts real members by subtracting uid -1 placeholders. For example, an admin list holding
     * only a placeholder gives 1 - 1 = 0.
     */
    private int countMembers(List<ChannelMember> members) {
        int result = 0;
        for (ChannelMember member : members) {
            if (member.uid == -1) {
                result++;
            }
        }
        return members.size() - result;
    }

    private void showCount(String title, boolean isAdmin) {
        if (isAdmin) {
            // The title resource is used as a format string and filled with the chosen section's
            // count.
            showTitle(String.format(title, countMembers(adminMembers)));
        } else {
            showTitle(String.format(title, countMembers(items)));
        }
    }

    public void hideTitle() {
        holder.statusBar.setVisibility(View.GONE);
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        holder.footer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Used only for placeholder rows: the badge replaces the menu button, and the text says admins
     * or members by section.
     */
    private void bindFooter(boolean isAdmin) {
        holder.adminBadge.setVisibility(View.VISIBLE);
        holder.menuButton.setVisibility(View.GONE);
        if (isAdmin) {
            holder.footerText.setText(ResourceHelper.getString(R.string.d_admins));
        } else {
            holder.footerText.setText(ResourceHelper.getString(R.string.d_members));
        }
    }

    private void hideFooter() {
        holder.adminBadge.setVisibility(View.GONE);
        holder.menuButton.setVisibility(View.VISIBLE);
    }
}
