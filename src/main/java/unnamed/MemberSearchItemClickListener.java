/*
 * Turns a tap on a search result into the action selected by activity.searchAim. The tapped item
 * comes from the list's adapter and is cast to GuildMemberInfo or GuildGroupMemberInfo depending
 * on the aim, so the aim must match the type that filled the list. Most aims call back into
 * MemberSearchActivity; others open a user detail screen, a mute dialog or a send popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage : The item click for search member.
 */

public class MemberSearchItemClickListener implements AdapterView.OnItemClickListener {
    final MemberSearchActivity activity;

    public MemberSearchItemClickListener(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        // A null item skips every aim.
        if (o != null) {
            switch (activity.searchAim) {
                case 0:
                    GuildMemberInfo info = (GuildMemberInfo) o;
                    // Aim 0 opens the admin permission screen only for normal members; taps on
                    // anyone else do nothing.
                    if (info.isNormalMember()) {
                        NavigationUtil.startGuildMemberAdminPermissionActivity(activity, info.getAccount(), info.uid, true);
                    }
                    break;
                case 1:
                    GuildGroupMemberInfo groupMemberInfo = (GuildGroupMemberInfo) o;
                    // Aim 1 shows a toast for members who are neither normal members nor group
                    // admins and passes everyone else to addGroupOwner.
                    if (!groupMemberInfo.isNormalMember() && !groupMemberInfo.isGroupAdmin()) {
                        UiHelper.showToastResString(activity, R.string.not_group_admin);
                    } else {
                        activity.addGroupOwner(groupMemberInfo);
                    }
                    break;
                case 2:
                    GuildMemberInfo guildMemberInfo = (GuildMemberInfo) o;
                    activity.addMemberToGroup(guildMemberInfo.uid);
                    break;
                case 3:
                    UserDetailActivity.start(activity, ((GuildMemberInfo) o).account);
                    break;
                // Aim 4 wraps the single member in a list for the mute dialog, which is shown on
                // the activity's fragment manager with no tag.
                case 4:
                    GuildGroupMemberInfo groupMemberInfo1 = (GuildGroupMemberInfo) o;
                    List<GuildGroupMemberInfo> infos = new ArrayList<>();
                    infos.add(groupMemberInfo1);
                    MuteDialogs.createMuteDialogForActivity(activity, activity.groupId, infos).show(activity.getSupportFragmentManager(), null);
                    break;
                case 5:
                    GuildGroupMemberInfo groupMemberInfo2 = (GuildGroupMemberInfo) o;
                    // Aim 5 promotes only normal members; admins and other members get a toast
                    // instead, with a different string for each.
                    if (groupMemberInfo2.isNormalMember()) {
                        activity.addGroupAdmins(groupMemberInfo2);
                    } else if (groupMemberInfo2.isGroupAdmin()) {
                        UiHelper.showToastResString(activity, R.string.group_admin);
                    } else {
                        UiHelper.showToastResString(activity, R.string.group_member);
                    }
                    break;
                case 6:
                    GuildGroupMemberInfo groupMemberInfo3 = (GuildGroupMemberInfo) o;
                    UserDetailActivity.start(activity, groupMemberInfo3.account);
                    break;
                // Aims 7 and 8 pass the member to the activity's removal prompts for group and
                // guild members.
                case 7:
                    GuildGroupMemberInfo groupMemberInfo4 = (GuildGroupMemberInfo) o;
                    activity.showRemoveGroupMemberDialog(groupMemberInfo4);
                    break;
                case 8:
                    GuildMemberInfo guildMemberInfo1 = (GuildMemberInfo) o;
                    activity.showRemoveGuildMember(guildMemberInfo1);
                    break;
                case 9:
                    GuildMemberInfo guildMemberInfo2 = (GuildMemberInfo) o;
                    // Aim 9 reads the share content from the launching intent; if
                    // ShareMessageCodec cannot parse it no popup appears, and otherwise the
                    // popup's action sends the raw content as text to the tapped member.
                    String content = activity.getIntent().getStringExtra("action_content");
                    ShareMessage2 shareMsg = ShareMessageCodec.parse(content);
                    if (shareMsg != null) {
                        PopupFactory.createOpenPopup(activity, shareMsg, new SendTextClickListener(this, guildMemberInfo2, content)).show(parent);
                    }
                    break;
                // Aims 10, 11 and 12 share one confirmation step keyed by the member's account,
                // and ShareTransmitClickListener tells the three apart again.
                case 10:
                case 11:
                case 12:
                    GuildMemberInfo guildMemberInfo3 = (GuildMemberInfo) o;
                    activity.showConfirmDialog(guildMemberInfo3.getAccount());
                    break;
                default:

                    break;
            }

        }
    }
}
