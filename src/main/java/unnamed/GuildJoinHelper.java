/*
 * Shared entry points for joining a guild. toGuildBaseInfo converts a guild detail into the base
 * info that showJoinGuildDialog uses. showJoinGuildDialog either shows a confirm dialog that sends
 * the request through JoinGuildDialogListener or opens the apply-verify screen.
 * showRecruitJoinDialog does the same for a recruit post through RecruitJoinDialogListener, and
 * openGuildGroupChat opens the guild group chat only for a member.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.search.ActGuildApplyVerify;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;

public class GuildJoinHelper {
    public static GuildBaseInfo toGuildBaseInfo(GuildDetailInfo guildDetailInfo) {
        GuildBaseInfo guildBaseInfo = null;
        if (guildDetailInfo != null) {
            guildBaseInfo = new GuildBaseInfo();
            guildBaseInfo.guildName = guildDetailInfo.guildName;
            // The boolean needVerify becomes the int flag that showJoinGuildDialog switches on:
            // true gives 1 and false gives 0.
            int i = 1;
            if (!guildDetailInfo.needVerify) {
                i = 0;
            }
            guildBaseInfo.needVerify = i;
            guildBaseInfo.guildId = guildDetailInfo.guildId;
            guildBaseInfo.guildAccount = guildDetailInfo.getAccount();
        }
        // A null detail gives null, and showJoinGuildDialog treats a null info as nothing to do.
        return guildBaseInfo;
    }

    public static void showJoinGuildDialog(BaseFragment fragment, GuildBaseInfo info) {
        if (fragment != null && info != null) {
            String title = fragment.getString(R.string.dialog_title_hint);
            String guildName = formatGuildName(info.guildName);
            AlertDialogFgm createWithButtons;
            // Only 0 and 1 are handled; any other value returns without showing anything.
            switch (info.needVerify) {
                case 0:
                    // The guild name arrives already wrapped in HTML, which is why the dialog is
                    // set to render HTML content.
                    createWithButtons = AlertDialogFgm.createWithButtons(title, fragment.getString(R.string.join_guild_no_verify_dialog_message, guildName));
                    createWithButtons.setPositiveText("\u9a6c\u4e0a\u52a0\u5165");
                    createWithButtons.setHtmlContent(true);
                    createWithButtons.setPositiveListener(new JoinGuildDialogListener(createWithButtons, fragment, info));
                    createWithButtons.show(fragment.getFragmentManager(), "");
                    return;
                case 1:
                    // When verification is needed, no dialog is shown. The apply-verify screen
                    // opens with the guild account and the fixed pair 1 and 0, the same pair that
                    // JoinGuildDialogListener passes to applyJoinGuild.
                    ActGuildApplyVerify.start(fragment, info.guildAccount, 1, 0);
                    return;
                default:
                    return;
            }
        }
    }

    public static void showRecruitJoinDialog(FragmentActivity fragmentActivity, GuildRecruitDetailInfo guildRecruitDetailInfo) {
        if (fragmentActivity != null && guildRecruitDetailInfo != null) {
            String guildName = formatGuildName(guildRecruitDetailInfo.mGuildName);
            // The circle game name is looked up once and used both by the verify screen and,
            // through the listener, by the success statistic.
            String circleGameName = ManagerProxy.getManager(CircleService.class).getCircleGameName(guildRecruitDetailInfo.mGameId);
            if (guildRecruitDetailInfo.mNeedVerify) {
                // When verification is needed, the alert is skipped. The verify screen opens with
                // 2 and the recruit id, the same values RecruitJoinDialogListener sends.
                ActGuildApplyVerify.start(fragmentActivity, guildRecruitDetailInfo.getAccount(), 2, guildRecruitDetailInfo.mRecruitId, circleGameName);
                return;
            }
            // The formatted message is also passed to the listener, which hands it on as the
            // callback's owner object.
            String message = fragmentActivity.getString(R.string.join_guild_no_verify_dialog_message, new Object[]{guildName});
            DialogFactory2.createSimpleAlert(fragmentActivity, message).setPositiveButton("\u9a6c\u4e0a\u52a0\u5165", new RecruitJoinDialogListener(fragmentActivity, guildRecruitDetailInfo, message, circleGameName)).setHtmlContent(true).show();
        }
    }

    // Highlights the guild name inside the HTML dialog message.
    private static String formatGuildName(String guildName) {
        // The name is HTML-escaped before wrapping, so a name like a<b becomes a&lt;b inside the
        // markup. A null name becomes the text "null".
        return "<b><font color=\"#0bb75b\">" + TextUtils.htmlEncode(String.valueOf(guildName)) + "</font></b>";
    }

    static void openGuildGroupChat(Activity activity) {
        if (ManagerProxy.getManager(GuildService.class).isInGuild()) {
            // The group id is narrowed to int before it is turned into a chat account.
            NavigationUtil.startChattingActivityWithAccount(activity, AccountUtils.toGuildGroupAccount((int) ManagerProxy.getManager(GuildService.class).getMyGuildInfo().guildGroupId));
        } else {
            // Outside a guild, the guild_apply_join_need_verify toast is shown instead of opening
            // the chat.
            UiHelper.showToastResId(activity, R.string.guild_apply_join_need_verify);
        }
    }
}
