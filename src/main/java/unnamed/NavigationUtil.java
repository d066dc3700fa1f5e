package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.chatting.StartNewChatActivity;
import com.rennonix.ga.client.commission.CommissionActivity;
import com.rennonix.ga.client.contact.GroupContactActivity;
import com.rennonix.ga.client.contact.InterestGroupContactActivity;
import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.contact.NewContactActivity;
import com.rennonix.ga.client.contact.SearchContactActivity;
import com.rennonix.ga.client.contact.SelectContactActivity;
import com.rennonix.ga.client.contact.ServiceContactActivity;
import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;
import com.rennonix.ga.client.gamecircles.NewGameActivity;
import com.rennonix.ga.client.gamecircles.SeekGuildActivity;
import com.rennonix.ga.client.gamecircles.TopGameActivity;
import com.rennonix.ga.client.gamecircles.detail.GameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleDetailActivity;
import com.rennonix.ga.client.gamecircles.topic.GameCircleUserFlowActivity;
import com.rennonix.ga.client.gamecircles.topic.GameGuildListActivity;
import com.rennonix.ga.client.goddess.GoddessSignUpActivity;
import com.rennonix.ga.client.group.interest.InterestGroupCreateActivity;
import com.rennonix.ga.client.group.interest.InterestGroupListActivity;
import com.rennonix.ga.client.group.interest.InterestGroupNameActivity;
import com.rennonix.ga.client.group.interest.InterestGroupRegistrationActivity;
import com.rennonix.ga.client.group.interest.game.SearchInterestGroupGameActivity;
import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberActivity;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoActivity;
import com.rennonix.ga.client.group.temp.TempGroupAddActivity;
import com.rennonix.ga.client.guidepage.HomePageGuidePageActivity;
import com.rennonix.ga.client.guild.GuildCreateActivity;
import com.rennonix.ga.client.guild.GuildStarLevelActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumCreateActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumInfoActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoDetailActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumPhotoShowActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumSelectActivity;
import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomCreateActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomListActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomManageActiviy;
import com.rennonix.ga.client.guild.game.GuildGameManagerActivity;
import com.rennonix.ga.client.guild.giftpackage.GameGiftPackageApplyActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyHallActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageApplyRecordActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.GiftPackageRecordDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;
import com.rennonix.ga.client.guild.giftpackage.MyGiftPackageActivity;
import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.RedGiftPackageFetchDetailActivity;
import com.rennonix.ga.client.guild.giftpackage.SendGuildRedGiftPackageActivity;
import com.rennonix.ga.client.guild.group.ActVerifyGuildGroup;
import com.rennonix.ga.client.guild.group.GuildGroupActivity;
import com.rennonix.ga.client.guild.group.MyGroupCardActivity;
import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.client.guild.invite.ActivityInviteJoinGuild;
import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionActivity;
import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.client.guild.search.ActGuildSearch;
import com.rennonix.ga.client.guild.search.GuildSearchDetailActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.home.game.GameSearchActivity;
import com.rennonix.ga.client.offacct.OfficialAccountActivity;
import com.rennonix.ga.client.picture.ImageDetailActivity;
import com.rennonix.ga.client.picture.ImagePagerActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.plugin.PluginNavigationActivity;
import com.rennonix.ga.client.splash.SplashActivity;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.user.download.DownloadActivity;
import com.rennonix.ga.client.user.gamecircles.GameCircleListActivity;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;
import com.rennonix.ga.client.user.info.ActivityUserMedal;
import com.rennonix.ga.client.user.setting.ActFloatVoice;
import com.rennonix.ga.client.user.setting.BindingPhoneActivity;
import com.rennonix.ga.client.user.signin.LoginActivity;
import com.rennonix.ga.client.user.signin.LoginProblemActivity;
import com.rennonix.ga.client.web.TTWebViewActivity;
import com.rennonix.ga.client.web.WebGameActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;
import com.rennonix.ga.model.im.extend.ShareMessage;
import com.rennonix.ga.plugin.share.ShareParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavigationUtil {
    /**
     * Log tag used by the Log.i calls in startChannelChattingActivity and dialPhone;
     * safeStartActivity and the intent builders log under a literal "NavigationUtil" tag instead.
     */
    private static final String TAG = NavigationUtil.class.getSimpleName();

    /**
     * Opens the login screen on top of the caller, which stays on the back stack; use
     * startLoginActivityAndFinish when back must not return to the caller.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts login first and then finishes the calling Activity, so the caller is removed from the
     * back stack and pressing back on the login screen does not return to it.
     */
    public static void startLoginActivityAndFinish(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    public static void startNewContactActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewContactActivity.class);
        context.startActivity(intent);
    }

    public static void startGroupContactActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupContactActivity.class);
        context.startActivity(intent);
    }

    public static void startInterestGroupContactActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InterestGroupContactActivity.class);
        context.startActivity(intent);
    }

    public static void startServiceContactActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ServiceContactActivity.class);
        context.startActivity(intent);
    }


    public static void startSearchContactActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delegates with fromType 0, so SearchContactActivity always gets a "from_type" extra even
     * from callers that only know the page.
     */
    public static void startSearchContactActivityWithPage(Context context, int groupPage) {
        startSearchContactActivityWithPageAndType(context, groupPage, 0);
    }

    /**
     * Both values travel as int extras under "game_group_page" and "from_type"; the search screen
     * reads these exact keys, so renaming either one here silently drops the value.
     */
    public static void startSearchContactActivityWithPageAndType(Context context, int groupPage, int fromType) {
        Intent intent = new Intent();
        intent.setClass(context, SearchContactActivity.class);
        intent.putExtra("game_group_page", groupPage);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    /**
     * The game id is sent under "game_id"; the registration step below reads it under "gameid", so
     * each key must match the screen it goes to.
     */
    public static void startInterestGroupNameActivity(Context context, int gameId){
        Intent intent = new Intent();
        intent.putExtra("game_id", gameId);
        intent.setClass(context, InterestGroupNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries the chosen group name and game id on to registration; a null groupname is put as is.
     */
    public static void startInterestGroupRegistrationActivity(Context context, String groupname, int gameId){
        Intent intent = new Intent();
        intent.setClass(context, InterestGroupRegistrationActivity.class);
        intent.putExtra("groupname", groupname);
        intent.putExtra("gameid", gameId);
        context.startActivity(intent);
    }

    /**
     * Passes gameId 0, so the create screen receives a "game_id" extra of 0 when no game is
     * linked.
     */
    public static void startInterestGroupCreateActivityWithCapacity(Context context, int maxCapacity, int maxMemberCount){
        startInterestGroupCreateActivity(context, maxCapacity, 0, maxMemberCount);
    }

    /**
     * Puts three int extras: "capacity", "game_id" and "max_member". For example capacity 200,
     * game 0 and max 50 arrive as those three values.
     */
    public static void startInterestGroupCreateActivity(Context context, int maxCapacity, int gameId, int maxMemberCount){
        Intent intent = new Intent(context, InterestGroupCreateActivity.class);
        intent.putExtra("capacity", maxCapacity);
        intent.putExtra("game_id", gameId);
        intent.putExtra("max_member", maxMemberCount);
        context.startActivity(intent);
    }

    public static void startMyGuildGroupActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyGuildGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Hands all arguments to MyGroupCardActivity.start, which builds its own Intent, so the keys
     * it uses are set there and not here.
     */
    public static void startMyGroupCardActivity(Context context, String message, String account, long groupId) {
        MyGroupCardActivity.start(context, message, account, groupId);
    }

    /**
     * If StringUtils.isBlank reports the account blank, a toast "invalid account." is shown and no
     * screen opens; otherwise the account goes to UserDetailActivity under "account".
     */
    public static void startUserDetailActivity(Context context, String account) {
        if (StringUtils.isBlank(account)) {
            UiHelper.showToastMessage(context, "invalid account.");
        } else {
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("account", account);
            context.startActivity(intent);
        }
    }

    /**
     * Same blank check as startUserDetailActivity; "chat_account" is put even when chatAccount is
     * null, and only the first account is checked.
     */
    public static void startUserDetailActivityWithChat(Context context, String account, String chatAccount) {
        if (StringUtils.isBlank(account)) {
            UiHelper.showToastMessage(context, "invalid account.");
        } else {
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("chat_account", chatAccount);
            context.startActivity(intent);
        }
    }

    /**
     * Passes an empty draft, which the TextUtils.isEmpty check in startChattingActivity then
     * skips, so no "draft" extra is added.
     */
    public static void startChattingActivityWithAccount(Context context, String account) {
        startChattingActivityWithDraft(context, account, "");
    }

    /**
     * Passes null for both extMessage and action: "ext_message" is then left out, while the action
     * extra is still put with a null value.
     */
    public static void startChattingActivityWithDraft(Context context, String account, String content) {
        startChattingActivity(context, account, content, null, null);
    }

    /**
     * Builds the chat Intent step by step: "draft" is added only for non-empty content,
     * "ext_message" only for non-null text, and the action extra is put every time, even when it
     * is null.
     */
    public static void startChattingActivity(Context context, String account, String content, String extMessage, String action) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra("account", account);
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("draft", content);
        }
        if (extMessage != null) {
            intent.putExtra("ext_message", extMessage);
        }
        intent.putExtra("com.rennonix.ga.extra.param.action", action);
        // CLEAR_TOP with SINGLE_TOP reuses a ChattingActivity already in the task: the screens
        // above it are cleared and the existing instance receives this Intent through onNewIntent
        // instead of a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startCommissionActivity(Context context) {
        context.startActivity(new Intent(context, CommissionActivity.class));
    }

    /**
     * Asks ChannelService2 for the current app id. An id of 0 or below opens the built-in channel
     * chat; a positive id, say 7, routes to the plugin screen with plugin_id 7 and the same
     * channel id.
     */
    public static void startChannelChattingActivity(Context context, int channelId) {
        int appId = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
        if (appId <= 0) {
            Intent intent = new Intent(context, ChannelChattingActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an open channel chat forward instead of stacking a
            // new instance over it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("channel_id", channelId);
            context.startActivity(intent);
        } else {
            startPluginNavigationActivity(context, appId, channelId);
        }
        // Logs after either branch, so every call records both the channel id and the app id it
        // was routed by.
        Log.i(TAG, "toChannel channelId %d appId %d", channelId, appId);
    }

    /**
     * Plugin route used by startChannelChattingActivity; startPluginNavigationActivityWithUri
     * further down adds a page type, a URI and a back target to the same screen.
     */
    private static void startPluginNavigationActivity(Context context, int appId, int channelId) {
        Intent intent = new Intent(context, PluginNavigationActivity.class);
        intent.putExtra("plugin_id", appId);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }

    public static void startChannelRoomManageActivity(Context context, int channelId) {
        Intent intent = new Intent(context, ChannelRoomManageActiviy.class);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
    }

    public static void startChannelRoomCreateActivity(Context context) {
        context.startActivity(new Intent(context, ChannelRoomCreateActivity.class));
    }

    public static void startHomePageGuidePageActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageGuidePageActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from a Context that is not an Activity, such as an application or
     * service context, where Android requires that flag; CLEAR_TOP clears any screens above an
     * existing BlankActivity.
     */
    public static void startBlankActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BlankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same launch as startBlankActivity, but the action string is set on the Intent so
     * BlankActivity can branch on it.
     */
    public static void startBlankActivityWithAction(Context context, String action) {
        Intent intent = new Intent();
        intent.setClass(context, BlankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        context.startActivity(intent);
    }

    /**
     * Opens chat indirectly through BlankActivity with the CHATTING action instead of starting
     * ChattingActivity directly; it carries the same "account" and optional "draft" extras and
     * adds NEW_TASK so non-Activity contexts can call it.
     */
    public static void startChattingBlankActivity(Context context, String account, String content) {
        Intent intent = new Intent(context, BlankActivity.class);
        intent.putExtra("account", account);
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("draft", content);
        }
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Writes contactType and headerType into the caller's own Bundle before copying it to the
     * Intent, so the Bundle must not be null and any earlier values under those two keys are
     * overwritten.
     */
    public static void startSelectContactActivity(Context context, Bundle bundle, int contactType, int headerType) {
        Intent intent = new Intent(context, SelectContactActivity.class);
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", contactType);
        bundle.putInt("com.rennonix.ga.client.contact.arg.headerType", headerType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same setup as startSelectContactActivity, but it starts for a result with request code 1,
     * which the calling Activity's onActivityResult must match.
     */
    public static void startSelectContactActivityForResult(Activity activity, Bundle bundle, int contactType, int headerType) {
        Intent intent = new Intent(activity, SelectContactActivity.class);
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", contactType);
        bundle.putInt("com.rennonix.ga.client.contact.arg.headerType", headerType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Builds a ShareMessage from the Bundle's "shareContent", "shareLink", "shareImageUrl" and
     * "ttShareType"; missing strings arrive as null and a missing type as 0. The message is
     * wrapped by BundleDataUtil and the contact picker opens with types 1 and 1.
     */
    public static void startShareSelectContactFromBundle(Context context, Bundle bundle) {
        ShareMessage extendedMsg = ShareMessage.create(4, "",
                bundle.getString("shareContent"), bundle.getString("shareLink"),
                bundle.getString("shareImageUrl"), bundle.getInt("ttShareType"));
        Bundle extMessageData = BundleDataUtil.putExtendedMessage(new Bundle(), extendedMsg, "com.rennonix.ga.extra.action.shareMessage");
        startSelectContactActivity(context, extMessageData, 1, 1);
    }


    /**
     * Same flow as the Bundle variant, but it reads the fields of ShareParams and fixes the last
     * ShareMessage argument at 1.
     */
    public static void startShareSelectContactFromParams(Context context, ShareParams shareParams) {
        ShareMessage shareMessage = ShareMessage.create(4, "",
                shareParams.content, shareParams.internalUrl, shareParams.imageUrl, 1);
        Bundle extMessageData = BundleDataUtil.putExtendedMessage(new Bundle(), shareMessage, "com.rennonix.ga.extra.action.shareMessage");
        startSelectContactActivity(context, extMessageData, 1, 1);
    }

    /**
     * Repeats startSelectContactActivity inline so it can add NEW_TASK; this lets a non-Activity
     * context open the picker.
     */
    public static void startShareSelectContactFromData(Context context, ShareParams2 params) {
        ShareMessage extendedMsg = ShareMessage.create(4, "",
                params.text, params.siteUrl, params.imageUrl, 1);
        Bundle bundle = BundleDataUtil.putExtendedMessage(new Bundle(), extendedMsg, "com.rennonix.ga.extra.action.shareMessage");
        Intent intent = new Intent(context, SelectContactActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", 1);
        bundle.putInt("com.rennonix.ga.client.contact.arg.headerType", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity and drops every screen above
     * it instead of stacking a second home.
     */
    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as startHomeActivity, plus an int "param_status" that a reused HomeActivity receives
     * through onNewIntent.
     */
    public static void startHomeActivityWithStatus(Context context, int status) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("param_status", status);
        context.startActivity(intent);
    }

    /**
     * Passes null, so the splash Intent carries no extras.
     */
    public static void startSplashActivity(Context context) {
        startSplashActivityWithIntent(context, null);
    }

    /**
     * putExtras(Intent) copies only the extras of intentExt; its action, data and flags are not
     * carried over.
     */
    public static void startSplashActivityWithIntent(Context context, Intent intentExt) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (intentExt != null) {
            intent.putExtras(intentExt);
        }
        context.startActivity(intent);
    }

    /**
     * The search type is passed as an int; startGuildSearchActivityWithGuildId and
     * startGuildSearchDetailActivity fix it at 4 and 3.
     */
    public static void startGuildSearchActivity(Context context, int searchType) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildSearch.class);
        intent.putExtra("com.rennonix.ga.extra.searchGuildType", searchType);
        context.startActivity(intent);
    }

    /**
     * Fixes the search type at 4 and adds the guild id as a String under the guildID key.
     */
    public static void startGuildSearchActivityWithGuildId(Context context, String guildId) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildSearch.class);
        intent.putExtra("com.rennonix.ga.extra.searchGuildType", 4);
        intent.putExtra("com.rennonix.ga.extra.guildID", guildId);
        context.startActivity(intent);
    }

    /**
     * Fixes the search type at 3 and passes the game name, the game id (as a String) and the guild
     * count under the searchGuildBy… keys.
     */
    public static void startGuildSearchDetailActivity(Context context, String gameName, String gameId, int guildCount) {
        Intent intent = new Intent();
        intent.setClass(context, GuildSearchDetailActivity.class);
        intent.putExtra("com.rennonix.ga.extra.searchGuildType", 3);
        intent.putExtra("com.rennonix.ga.extra.searchGuildByGameName", gameName);
        intent.putExtra("com.rennonix.ga.extra.searchGuildByGameId", gameId);
        intent.putExtra("com.rennonix.ga.extra.searchGuildOutSizeCount", guildCount);
        context.startActivity(intent);
    }

    public static void startGameGuildListActivity(Context context, String gameName, int hotOrder) {
        Intent intent = new Intent();
        intent.setClass(context, GameGuildListActivity.class);
        intent.putExtra("com.rennonix.ga.extra.searchGuildByGameName", gameName);
        intent.putExtra("com.rennonix.ga.extra.searchGuildByGameId", hotOrder);
        context.startActivity(intent);
    }

    public static void startGuildCreateActivity(Context context) {
        context.startActivity(new Intent(context, GuildCreateActivity.class));
    }

    /**
     * Sends the guild id as a long under the guildID key.
     */
    public static void startGuildInfoDetailActivity(Context context, long guildId) {
        Intent intent = new Intent(context, GuildInfoDetailActivity.class);
        intent.putExtra("com.rennonix.ga.extra.guildID", guildId);
        context.startActivity(intent);
    }

    public static void startGuildGroupActivity(Context context, long guildId) {
        Intent intent = new Intent(context, GuildGroupActivity.class);
        intent.putExtra("com.rennonix.ga.extra.guildID", guildId);
        context.startActivity(intent);
    }

    public static void startGuildNoticeActivity(Context context) {
        context.startActivity(new Intent(context, GuildNoticeActivity.class));
    }

    public static void openUrlWithType(Context context, String url, int fromType) {
        if (url.startsWith("tt://")) {
            CircleNavigator.openUri(context, url, fromType);
        } else {
            if (url.startsWith("http://app.vendor.example/mall/")) {
                openWebPageWithDefaultTarget(context, url);
            } else {
                openWebPage(context, url);
            }
        }
    }

    public static void openUrl(Context context, String url) {
        openUrlWithType(context, url, 5);
    }

    /**
     * Uses BackAction.HOME as the back target.
     */
    public static void openWebPageFromBundle(Context context, Bundle bundle) {
        openWebPageFromBundleWithTarget(context, bundle, BackAction.HOME);
    }

    public static void openDefaultMatchPage(Context context) {
        openWebPage(context, UrlConfig.getMatchUrl());
    }

    /**
     * Opens the URL from UrlConfig with back target HOME through the same prefix routing as
     * openUrlWithTarget.
     */
    public static void openDefaultWebHome(Context context) {
        openUrlWithTarget(context, UrlConfig.getGoddessMainUrl(), BackAction.HOME);
    }

    /**
     * A Bundle without the url key yields "" here. An empty URL matches neither prefix, so it
     * opens the web view with an empty address.
     */
    public static void openWebPageFromBundleWithTarget(Context context, Bundle bundle, BackAction backTarget) {
        String url = bundle.getString("com.rennonix.ga.extra.url", "");
        openUrlWithTarget(context, url, backTarget);
    }

    public static void openUrlWithTarget(Context context, String url, BackAction backTarget) {
        if (url.startsWith("tt://")) {
            CircleNavigator.openUriWithTarget(context, url, backTarget, 5);
        } else {
            if (url.startsWith("http://app.vendor.example/mall/")) {
                openWebPageWithBackTarget(context, url, backTarget);
            } else {
                openWebPageWithTarget(context, url, backTarget);
            }
        }
    }

    /**
     * Only the allowDownload flag and the URL are set; no webType or fromType extra is added.
     */
    public static void openWebPageWithDownload(Context context, String url, boolean allowDownload) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.allowDownload", allowDownload);
        startTTWebWithUrl(context, intent, url);
    }

    public static void openWebPageWithDownloadAndType(Context context, String url, boolean allowDownload, int type) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.fromType", type);
        intent.putExtra("com.rennonix.ga.extra.allowDownload", allowDownload);
        startTTWebWithUrl(context, intent, url);
    }

    /**
     * Sets the rightButton extra to false so the web view can hide its right-hand button;
     * everything else matches openWebPage.
     */
    public static void openWebPageWithoutRightButton(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.rightButton", false);
        startTTWebWithUrl(context, intent, url);
    }

    /**
     * Starts from a fresh Intent, so the web view receives only the URL extra.
     */
    public static void openWebPage(Context context, String url) {
        startTTWebWithUrl(context, new Intent(), url);
    }

    /**
     * Every web opener funnels through here: it adds the URL and then hands the same Intent to
     * startTTWebViewActivity, so extras already put by the caller are kept.
     */
    private static void startTTWebWithUrl(Context context, Intent intent, String url) {
        intent.putExtra("com.rennonix.ga.extra.url", url);
        startTTWebViewActivity(context, intent);
    }

    /**
     * Public so callers can prepare their own Intent; setClass replaces any component already set,
     * so the Intent always ends up at TTWebViewActivity.
     */
    public static void startTTWebViewActivity(Context context, Intent intent) {
        intent.setClass(context, TTWebViewActivity.class);
        context.startActivity(intent);
    }

    public static void openWebPageWithTarget(Context context, String url, BackAction backAction) {
        Intent intent = new Intent();
        startWebWithBackTarget(context, intent, url, backAction);
    }

    /**
     * Stores the back target as its int value from BackAction.getValue, then adds the URL and
     * starts the web view.
     */
    private static void startWebWithBackTarget(Context context, Intent intent, String url, BackAction backAction) {
        intent.putExtra("back_target", backAction.getValue());
        startTTWebWithUrl(context, intent, url);
    }

    /**
     * Reads the URL from UrlConfig with the context and fixes webType 1, fromType 1 and no right
     * button.
     */
    public static void openWebPageFromConfig(Context context) {
        String url = UrlConfig.getMissionUrl(context);

        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.webType", 1);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        intent.putExtra("com.rennonix.ga.extra.rightButton", false);
        startTTWebWithUrl(context, intent, url);
    }

    /**
     * Uses BackAction.NONE as the back target.
     */
    public static void openGameWebPage(Context context, String url, int gameId) {
        openGameWebPageWithTarget(context, url, gameId, BackAction.NONE);
    }

    public static void openGameWebPageWithTarget(Context context, String url, int gameId, BackAction backAction) {
        if (url.startsWith("tt://")) {
            CircleNavigator.openUri(context, url, 5);
        } else {
            Intent intent = new Intent();
            intent.putExtra("com.rennonix.ga.extra.webType", 3);
            intent.putExtra("com.rennonix.ga.extra.fromType", 1);
            intent.putExtra("com.rennonix.ga.extra.gameId", gameId);
            startWebWithBackTarget(context, intent, url, backAction);
        }
    }

    /**
     * Mall pages opened without a target use BackAction.NONE.
     */
    public static void openWebPageWithDefaultTarget(Context context, String url) {
        openWebPageWithBackTarget(context, url, BackAction.NONE);
    }

    /**
     * Sets the URL extra itself and calls startTTWebViewActivity directly, skipping
     * startTTWebWithUrl; the Intent that results is the same.
     */
    public static void openWebGameMallHome(Context context) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.webType", 6);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        intent.putExtra("com.rennonix.ga.extra.url", UrlConfig.getRechargeUrl(context));
        NavigationUtil.startTTWebViewActivity(context, intent);
    }

    public static void openWebGameEnvPage(Context context) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.webType", 7);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        intent.putExtra("com.rennonix.ga.extra.url", UrlConfig.getRecordUrl(context));
        NavigationUtil.startTTWebViewActivity(context, intent);
    }

    /**
     * Used for mall-prefix URLs by both routers: webType 2 and fromType 1, plus the given back
     * target.
     */
    public static void openWebPageWithBackTarget(Context context, String url, BackAction backTarget) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.webType", 2);
        intent.putExtra("com.rennonix.ga.extra.fromType", 1);
        startWebWithBackTarget(context, intent, url, backTarget);
    }

    /**
     * Opens WebGameActivity instead of the general web view, with webType 8 and fromType 0;
     * NEW_TASK with CLEAR_TOP lets a non-Activity context start it and clears screens above an
     * existing instance.
     */
    public static void startWebGameActivity(Context context, String url) {
        Intent intent = new Intent(context, WebGameActivity.class);
        intent.putExtra("com.rennonix.ga.extra.webType", 8);
        intent.putExtra("com.rennonix.ga.extra.fromType", 0);
        intent.putExtra("com.rennonix.ga.extra.url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an open album list rather than creating another one
     * above it.
     */
    public static void startGuildAlbumActivity(Context context) {
        Intent intent = new Intent(context, GuildAlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * "showRefresh" reaches an existing instance through onNewIntent because of SINGLE_TOP, so the
     * album list can refresh itself in place.
     */
    public static void startGuildAlbumActivityWithRefresh(Context context, boolean isRefresh) {
        Intent intent = new Intent(context, GuildAlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("showRefresh", isRefresh);
        context.startActivity(intent);
    }

    public static void startGuildAlbumCreateActivity(Context context) {
        Intent intent = new Intent(context, GuildAlbumCreateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * EXTRA_ACTION_TO 2 is put before the caller's Bundle, so a Bundle holding the same key
     * replaces it; a null Bundle is skipped.
     */
    public static void startGuildAlbumCreateActivityWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GuildAlbumCreateActivity.class);
        intent.putExtra("EXTRA_ACTION_TO", 2);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * ACTION_TO_WHEN_DONE is 1 here and 2 in the album variant below, which also passes the chosen
     * album and the preview flag.
     */
    public static void startGuildAlbumUploadPhotoActivity(Context context) {
        Intent intent = new Intent(context, GuildAlbumUploadPhotoActivity.class);
        intent.putExtra("ACTION_TO_WHEN_DONE", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startGuildAlbumUploadPhotoActivityWithAlbum(Context context,
                                                                   long selectedAlbumId, String selectedAlbumName, boolean needPreview) {
        Intent intent = new Intent(context, GuildAlbumUploadPhotoActivity.class);
        intent.putExtra("extra_select_album_id", selectedAlbumId);
        intent.putExtra("extra_select_album_name", selectedAlbumName);
        intent.putExtra("ACTION_TO_WHEN_DONE", 2);
        intent.putExtra("extra_need_preview", needPreview);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startGuildAlbumPhotoDetailActivity(Context context,
                                                          long albumId, String albumName) {
        Intent intent = new Intent(context, GuildAlbumPhotoDetailActivity.class);
        intent.putExtra("extra_album_id", albumId);
        intent.putExtra("extra_album_name", albumName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The photo list goes as a parcelable ArrayList, together with the album name and the start
     * index; for example, index 3 opens the fourth photo of the list.
     */
    public static void startGuildAlbumPhotoShowActivity(Context context, ArrayList<GuildPhotoInfo> datas,
                                                        String albumName, int index) {
        Intent intent = new Intent(context, GuildAlbumPhotoShowActivity.class);
        intent.putParcelableArrayListExtra("extra_photo_list", datas);
        intent.putExtra("extra_album_name", albumName);
        intent.putExtra("extra_current_position", index);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the request code; the album id and name go under the same keys that
     * startGuildAlbumPhotoDetailActivity uses.
     */
    public static void startGuildAlbumInfoActivityForResult(Activity activity, int requestCode,
                                                            long selectedAlbumId, String selectedAlbumName) {
        Intent intent = new Intent(activity, GuildAlbumInfoActivity.class);
        intent.putExtra("extra_album_id", selectedAlbumId);
        intent.putExtra("extra_album_name", selectedAlbumName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The selected id is put first and the caller's Bundle second, so a Bundle key
     * "extra_selected_album_id" wins; a null Bundle is skipped.
     */
    public static void startGuildAlbumSelectActivityForResult(Activity activity, int requestCode,
                                                              long selectedAlbumId, Bundle bundle) {
        Intent intent = new Intent(activity, GuildAlbumSelectActivity.class);
        intent.putExtra("extra_selected_album_id", selectedAlbumId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always cleans the cache (cleanCache true) and, through the delegate, caps the selection at 9
     * images.
     */
    public static void startPictureActivityForResult(Activity activity, int requestCode, String title,
                                                     int titleBarColor,
                                                     List<String> selectedImages, Intent extras) {
        startPictureActivityForResultWithClean(activity, requestCode, title, titleBarColor, selectedImages, extras, true);
    }

    /**
     * selectedImages is cast to Serializable, so a non-null list must be a Serializable type such
     * as ArrayList or the cast throws ClassCastException; a null list is put as null.
     */
    public static void startPictureActivityForResultWithClean(Activity activity, int requestCode, String title,
                                                              int titleBarColor,
                                                              List<String> selectedImages, Intent extras,
                                                              boolean cleanCache) {
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra("requestType", 0);
        intent.putExtra("rightBtnStr", title);
        intent.putExtra("titleBarColor", titleBarColor);
        intent.putExtra("cleanCache", cleanCache);
        intent.putExtra(PictureActivity.class.getSimpleName(), (Serializable) selectedImages);
        intent.putExtra("maxChooseNum", 9);
        // The extras Intent is merged last, so its keys override the defaults set above; for
        // example, an extras Intent carrying maxChooseNum 3 replaces the fixed 9.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of the picture picker: the caller sets maxChooseNum, and the result returns
     * to the Fragment's onActivityResult. fragment.getContext() must not be null, so the Fragment
     * has to be attached.
     */
    public static void startPictureFragmentForResult(Fragment fragment,
                                                     int requestCode, String title,
                                                     int titleBarColor,
                                                     List<String> selectedImages, Intent extras,
                                                     boolean cleanCache, int maxChooseNum) {
        Intent intent = new Intent(fragment.getContext(), PictureActivity.class);
        intent.putExtra("requestType", 0);
        intent.putExtra("rightBtnStr", title);
        intent.putExtra("titleBarColor", titleBarColor);
        intent.putExtra("cleanCache", cleanCache);
        intent.putExtra(PictureActivity.class.getSimpleName(), (Serializable) selectedImages);
        intent.putExtra("maxChooseNum", maxChooseNum);
        if (extras != null) {
            intent.putExtras(extras);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startGiftPackageApplyHallActivity(Context context) {
        context.startActivity(new Intent(context, GiftPackageApplyHallActivity.class));
    }

    public static void startGameGiftPackageApplyActivity(Context context, int gameId, String gameName) {
        Intent intent = new Intent(context, GameGiftPackageApplyActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        context.startActivity(intent);
    }

    public static void startGiftPackageDetailActivity(Context context, int giftPackageId) {
        Intent intent = new Intent(context, GiftPackageDetailActivity.class);
        intent.putExtra("gift_package_id", giftPackageId);
        context.startActivity(intent);
    }

    /**
     * The package id goes under "giftPkgId" and the status under "mystatus"; other gift screens
     * use "gift_package_id", so each key must match its own screen.
     */
    public static void startGiftDetailActivity(Context context, int giftPkgId, int myStatus) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("giftPkgId", giftPkgId);
        intent.putExtra("mystatus", myStatus);
        context.startActivity(intent);
    }

    public static void startGiftPackageApplyRecordActivity(Context context) {
        context.startActivity(new Intent(context, GiftPackageApplyRecordActivity.class));
    }

    public static void startMyGiftPackageActivity(Context context) {
        context.startActivity(new Intent(context, MyGiftPackageActivity.class));
    }

    public static void startUserMedalActivity(Context context) {
        ActivityUserMedal.start(context);
    }

    public static void startGuildGiftPackageDepotActivity(Context context) {
        context.startActivity(new Intent(context, GuildGiftPackageDepotActivity.class));
    }

    /**
     * The depot package is put as an extra (it must be Parcelable or Serializable to fit
     * putExtra), while the count and icon travel as Strings.
     */
    public static void startSendGuildRedGiftPackageActivity(Context context, GuildDepotGiftPackage giftPackage,
                                                            String giftNum, String giftIcon) {
        Intent intent = new Intent(context, SendGuildRedGiftPackageActivity.class);
        intent.putExtra("com.rennonix.ga.extra.giftPackage", giftPackage);
        intent.putExtra("gift_num", giftNum);
        intent.putExtra("gift_icon", giftIcon);
        context.startActivity(intent);
    }

    public static void startRedGiftPackageDetailActivity(Context context, int giftId, int redPackageId) {
        Intent intent = new Intent(context, RedGiftPackageDetailActivity.class);
        intent.putExtra("gift_id", giftId);
        intent.putExtra("red_package_id", redPackageId);
        context.startActivity(intent);
    }

    /**
     * The whole Bundle becomes the extras, so it must not be null; CLEAR_TOP with SINGLE_TOP
     * reuses a detail screen that is already open.
     */
    public static void startRedGiftPackageDetailActivityWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RedGiftPackageDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Goes through BlankActivity with the REDPACKAGE action, carrying the gift id, the red package
     * id and the chat account; NEW_TASK lets non-Activity contexts call it.
     */
    public static void startRedPackageChatActivity(Context context, int giftId, int redPackageId, String account) {
        Intent intent = new Intent(context, BlankActivity.class);
        intent.setAction("com.rennonix.ga.client.UI.REDPACKAGE");
        intent.putExtra("gift_id", giftId);
        intent.putExtra("red_package_id", redPackageId);
        intent.putExtra("chat_account", account);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startRedGiftPackageFetchDetailActivity(Context context, int giftId, int redPackageId) {
        Intent intent = new Intent(context, RedGiftPackageFetchDetailActivity.class);
        intent.putExtra("gift_id", giftId);
        intent.putExtra("red_package_id", redPackageId);
        context.startActivity(intent);
    }

    public static void startGiftPackageRecordDetailActivity(Context context, int giftPackageId) {
        Intent intent = new Intent(context, GiftPackageRecordDetailActivity.class);
        intent.putExtra("gift_package_id", giftPackageId);
        context.startActivity(intent);
    }

    /**
     * Same as startGuildAlbumPhotoShowActivity, plus an int "extra_from" telling the viewer where
     * it was opened from.
     */
    public static void startGuildAlbumPhotoShowActivityFrom(Context context, ArrayList<GuildPhotoInfo> datas,
                                                            String albumName, int index, int from) {
        Intent intent = new Intent(context, GuildAlbumPhotoShowActivity.class);
        intent.putParcelableArrayListExtra("extra_photo_list", datas);
        intent.putExtra("extra_album_name", albumName);
        intent.putExtra("extra_current_position", index);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }

    /**
     * Opens the new-chat picker in multi-select mode with contact type 0 and header type 4;
     * NEW_TASK lets it start from any Context.
     */
    public static void startNewChatWithMultiSelect(Context context) {
        Intent intent = new Intent(context, StartNewChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", 0);
        bundle.putInt("com.rennonix.ga.client.contact.arg.headerType", 4);
        bundle.putBoolean("com.rennonix.ga.client.contact.arg.selectMulti", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes "" as the target account, so the add screen still receives the key but with no
     * preselected account.
     */
    public static void startTempGroupAddActivity(Context context) {
        startTempGroupAddActivityWithTarget(context, "");
    }

    /**
     * Multi-select is always on, with contact type 0; the target account is the only argument that
     * varies.
     */
    public static void startTempGroupAddActivityWithTarget(Context context, String targetAccount) {
        Intent intent = new Intent(context, TempGroupAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", 0);
        bundle.putBoolean("com.rennonix.ga.client.contact.arg.selectMulti", true);
        bundle.putString("com.rennonix.ga.client.contact.tempGroupAddTarAccount", targetAccount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the system app-details settings page for this app; the "package:" URI selects the app,
     * and NEW_TASK puts settings in its own task.
     */
    public static void openAppDetailsSettings(Activity activity) {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }


    /**
     * The chosen index, preview type, button text and bucket id go to the pager, and the result
     * comes back to the Fragment with request code 11. fragment.getActivity() must not be null.
     */
    public static void startImagePagerForResult(Fragment fragment, int index, int preType, String rightBtnText, String bucketId) {
        Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("current", index);
        intent.putExtra("preType", preType);
        intent.putExtra("rightBtnText", rightBtnText);
        intent.putExtra("bucket_id", bucketId);
        fragment.startActivityForResult(intent, 11);
    }

    /**
     * Opens a circle with back_to_home false; tabPosition selects the starting tab and fromType
     * goes under the frompage key.
     */
    public static void startGameCircleDetailActivity(Context context, int circleId, int tabPosition, int fromType) {
        Intent intent = new Intent(context, GameCircleDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("back_to_home", false);
        intent.putExtra("tab_position", tabPosition);
        intent.putExtra("com.rennonix.ga.client.util.intent.extra.frompage" ,fromType);
        context.startActivity(intent);
    }

    /**
     * Opens the first tab (position 0).
     */
    public static void startGameCircleDetailActivityDefault(Context context, int circleId, int fromType) {
        startGameCircleDetailActivity(context, circleId, 0, fromType);
    }


    /**
     * Reads "circle_name" and "circle_id" from the Bundle, so a missing id becomes 0. Unlike
     * startGameCircleDetailActivity it sets back_to_home true and reuses an open instance through
     * CLEAR_TOP with SINGLE_TOP.
     */
    public static void startGameCircleDetailActivityFromBundle(Context context, Bundle bundle) {
        String circleName = bundle.getString("circle_name");
        int circleId = bundle.getInt("circle_id");

        Intent intent = new Intent(context, GameCircleDetailActivity.class);
        intent.putExtra("circle_name", circleName);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("back_to_home", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startGameCircleUserFlowActivity(Context context, int uid, String nick) {
        Intent intent = new Intent(context, GameCircleUserFlowActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("title", nick);
        context.startActivity(intent);
    }

    /**
     * Only ArrayList instances can go into a string-list extra, so any other List type, or null,
     * is left out; for example, a LinkedList of file ids adds no "original_url_list" extra while
     * "image_index" is still set.
     */
    public static void startImageDetailActivity(Context context, List<String> fileIds, List<String> thumbnailIds, int i) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        if (fileIds instanceof ArrayList<?>) {
            intent.putStringArrayListExtra("original_url_list", (ArrayList<String>) fileIds);
        }
        if (thumbnailIds instanceof ArrayList<?>) {
            intent.putStringArrayListExtra("thumb_url_list", (ArrayList<String>) thumbnailIds);
        }
        intent.putExtra("image_index", i);
        context.startActivity(intent);
    }

    /**
     * Only context is checked for null; guildGroupInfo must be non-null. A myRole of 0 leads into
     * the join flow, and any other value opens the group chat with its saved draft.
     */
    public static void joinGuildGroup(FragmentActivity context, GuildGroupInfo guildGroupInfo) {
        if (context == null) {
            return;
        }
        if (guildGroupInfo.myRole == 0) {
            GuildService guildService = ManagerProxy.getManager(GuildService.class);
            int myGuildRole = guildService.getMyGuildRole();
            // A guild role of 1 or 2 skips the group's verification setting and goes straight to
            // the confirm dialog.
            if (myGuildRole == 1 || myGuildRole == 2) {
                showJoinConfirmDialog(context, guildGroupInfo, "");
            } else {
                // needVerify picks the path: 0 asks for confirmation, 1 opens the verification
                // screen for the group account, 2 shows a toast; any other value does nothing.
                switch (guildGroupInfo.needVerify) {
                    case 0:
                        showJoinConfirmDialog(context, guildGroupInfo, "");
                        break;
                    case 1:
                        ActVerifyGuildGroup.start(context, guildGroupInfo.groupAccount);
                        break;
                    case 2:
                        UiHelper.showToastMessage(context, context.getString(R.string.toast_guild_group_join_forbidden));
                        break;
                }
            }
        } else {
            // The draft is read from ChatListApi by group account, so text the user had typed in
            // that chat is restored when the chat reopens.
            ChatListApi chatListManager = ManagerProxy.getManager(ChatListApi.class);
            String account = guildGroupInfo.groupAccount;
            String content = chatListManager.getDraft(account);
            startChattingActivityWithDraft(context, guildGroupInfo.groupAccount, content);
        }
    }

    /**
     * The dialog is shown through the Activity's support FragmentManager, which is why a
     * FragmentActivity is required; the positive button runs a JoinConfirmListener that holds the
     * dialog, the context, the group and extra.
     */
    private static void showJoinConfirmDialog(FragmentActivity context, GuildGroupInfo guildGroupInfo, String extra) {
        AlertDialogFgm joinDialog = AlertDialogFgm.createWithButtons(context.getString(R.string.dialog_title_kind_tips), context.getString(R.string.guild_group_join_confirm));
        joinDialog.setPositiveListener(new JoinConfirmListener(joinDialog, context, guildGroupInfo, extra));
        joinDialog.show(context.getSupportFragmentManager(), "");
    }

    /**
     * Shows a loading indicator first and then sends the join request for groupId with extra
     * through GuildGroupService; GuildGroupJoinCallback handles the reply and receives the
     * Activity twice.
     */
    static void applyJoinGroup2(FragmentActivity context, GuildGroupInfo guildGroupInfo, String extra) {
        UiHelper.showLoadingRes(context, R.string.guild_group_join_applying);
        GuildGroupService guildGroupService = ManagerProxy.getManager(GuildGroupService.class);
        guildGroupService.applyJoinGroup(guildGroupInfo.groupId, extra, new GuildGroupJoinCallback(context, guildGroupInfo, context));
    }

    public static void startSeekGuildActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SeekGuildActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityInviteJoinGuild(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityInviteJoinGuild.class);
        context.startActivity(intent);
    }

    /**
     * Delegates to IntentActionUtil.sendBlankToHomeAction and builds no Intent here.
     */
    public static void openChannelEntry(Context context) {
        IntentActionUtil.sendBlankToHomeAction(context);
    }

    public static void noOp(Context context) {
    }

    /**
     * The item index reaches an existing HomeActivity through onNewIntent because of SINGLE_TOP.
     */
    public static void startHomeActivityWithItem(Context context, int item) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("current_item", item);
        context.startActivity(intent);
    }

    /**
     * Adds "from_page_type" and "jump_url" next to the item index, so the reused home screen can
     * follow the link after switching.
     */
    public static void startHomeActivityWithPageType(Context context, int currentItem, int fromType, String jumpUrl) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("current_item", currentItem);
        intent.putExtra("from_page_type", fromType);
        intent.putExtra("jump_url", jumpUrl);
        context.startActivity(intent);
    }

    /**
     * Selects home item 1.
     */
    public static void startHomeActivityTabOne(Context context) {
        startHomeActivityWithItem(context, 1);
    }

    /**
     * Opens the circle list with type 0.
     */
    public static void startGameCircleListFirst(Context context) {
        startGameCircleListActivity(context, 0);
    }

    public static void startFloatVoiceActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActFloatVoice.class);
        context.startActivity(intent);
    }

    /**
     * The request code is sent both as the request and as a "request_code" extra, so the detail
     * screen can see which code it was opened with; "force_request_topic" is always true.
     */
    public static void startGameCircleItemDetailForResult(Activity activity, int circleId, int topicId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, GameCircleItemDetail.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("force_request_topic", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startGameCircleItemDetailDefault(Context context, int circleId, int topicId) {
        startGameCircleItemDetail(context, circleId, topicId, BackAction.NONE);
    }

    /**
     * Same extras as the result version, but with the back target's int value in place of the
     * request code.
     */
    public static void startGameCircleItemDetail(Context context, int circleId, int topicId, BackAction backAction) {
        Intent intent = new Intent();
        intent.setClass(context, GameCircleItemDetail.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("back_target", backAction.getValue());
        intent.putExtra("force_request_topic", true);
        context.startActivity(intent);
    }

    public static void startTopGameActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TopGameActivity.class);
        context.startActivity(intent);
    }

    public static void startNewGameExpectActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewGameActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as startTopGameActivity, plus "game_type" 1.
     */
    public static void startTopGameActivityByType(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TopGameActivity.class);
        intent.putExtra("game_type", 1);
        context.startActivity(intent);
    }

    public static void startOfficialAccountActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OfficialAccountActivity.class);
        context.startActivity(intent);
    }

    public static void startGuildStarLevelActivity(Context context, int guildId) {
        Intent intent = new Intent(context, GuildStarLevelActivity.class);
        intent.putExtra("com.rennonix.ga.extra.guildID", guildId);
        context.startActivity(intent);
    }

    public static void startLoginProblemActivity(Context context, String phone) {
        Intent intent = new Intent(context, LoginProblemActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Starts the game manager for a result with request code 1, passing "START" 5.
     */
    public static void startGuildGameManagerForResult(Activity context) {
        Intent intent = new Intent(context, GuildGameManagerActivity.class);
        intent.putExtra("START", 5);
        context.startActivityForResult(intent, 1);
    }

    public static void startInterestGroupInfoActivity(Context context, String groupAccount, int groupFromType) {
        Intent intent = new Intent(context, InterestGroupInfoActivity.class);
        intent.putExtra("group_account", groupAccount);
        intent.putExtra("group_from_type", groupFromType);
        context.startActivity(intent);
    }

    public static void startInterestGroupListDefault(Context context, String interestGroupListName) {
        startInterestGroupListActivity(context, interestGroupListName, 0);
    }


    /**
     * A gameId of 0 selects TYPE_INTEREST_GROUP; any other id, for example 12, selects
     * TYPE_GAME_SEARCH. The id and title are passed either way.
     */
    public static void startInterestGroupListActivity(Context context, String interestGroupListName, int gameId) {
        Intent intent = new Intent(context, InterestGroupListActivity.class);
        int starType = InterestGroupListActivity.TYPE_INTEREST_GROUP;
        if (gameId != 0) {
            starType = InterestGroupListActivity.TYPE_GAME_SEARCH;
        }
        intent.putExtra(InterestGroupListActivity.starTypeExtra, starType);
        intent.putExtra(InterestGroupListActivity.gameIdExtra, gameId);
        intent.putExtra(InterestGroupListActivity.titleExtra, interestGroupListName);
        context.startActivity(intent);
    }

    public static void startUserHeadIconActivity(Context context, String account) {
        ActivityUserHeadIcon.start(context, account);
    }

    public static void startGameCircleListActivity(Context context, int type) {
        GameCircleListActivity.start(context, type);
    }

    /**
     * Multi-select contact picker with contact type 0, scoped to the group by "group_account".
     */
    public static void startAdditionInterestGroupMemberActivity(Context context, String groupAccount) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.rennonix.ga.client.contact.arg.contactType", 0);
        bundle.putBoolean("com.rennonix.ga.client.contact.arg.selectMulti", true);
        bundle.putString("group_account", groupAccount);

        Intent intent = new Intent();
        intent.setClass(context, AdditionInterestGroupMemberActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Returns to the Fragment with request code 1; fragment.getActivity() must not be null.
     */
    public static void startSearchInterestGroupGameForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SearchInterestGroupGameActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Group id 0 is passed when no group applies.
     */
    public static void startMemberSearchForResult(Activity activity, int searchType, int searchAim) {
        startMemberSearchForResultWithGroup(activity, searchType, searchAim, 0);
    }

    /**
     * Request code is fixed at 1; the Fragment variant with a group uses searchAim as its request
     * code.
     */
    public static void startMemberSearchForResultWithGroup(Activity activity, int searchType, int searchAim, long groupId) {
        Intent intent = new Intent(activity, MemberSearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_aim", searchAim);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Group id 0 with the Fragment variant, which uses searchAim as its request code.
     */
    public static void startMemberSearchFragment(Fragment fragment, int searchType, int searchAim) {
        startMemberSearchFragmentWithGroup(fragment, searchType, searchAim, 0);
    }

    /**
     * Starts without a result, unlike the other member-search helpers, and adds "action_content".
     */
    public static void startMemberSearchWithContent(Activity activity, int searchType, int searchAim, String actionContent) {
        Intent intent = new Intent(activity, MemberSearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_aim", searchAim);
        intent.putExtra("action_content", actionContent);
        activity.startActivity(intent);
    }

    public static void startMemberSearchFragmentWithContent(Fragment fragment, int searchType, int searchAim, String actionContent) {
        Intent intent = new Intent(fragment.getActivity(), MemberSearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_aim", searchAim);
        intent.putExtra("action_content", actionContent);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Writes the search type and aim into the caller's Bundle, which must be non-null and is
     * changed in place; the result comes back with code 1.
     */
    public static void startMemberSearchFragmentWithBundle(Fragment fragment, Bundle bundle, int searchType, int searchAim) {
        Intent intent = new Intent(fragment.getActivity(), MemberSearchActivity.class);
        bundle.putInt("search_type", searchType);
        bundle.putInt("search_aim", searchAim);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * The request code is searchAim itself, so onActivityResult must match on the aim; for
     * example, aim 2 returns with request code 2.
     */
    public static void startMemberSearchFragmentWithGroup(Fragment fragment, int searchType, int searchAim, long groupId) {
        Intent intent = new Intent(fragment.getActivity(), MemberSearchActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_aim", searchAim);
        intent.putExtra("group_id", groupId);
        fragment.startActivityForResult(intent, searchAim);
    }

    public static void startGuildMemberAdminPermissionActivity(Context context, String account, long uid, boolean isAppoint) {
        Intent intent = new Intent(context, GuildMemberAdminPermissionActivity.class);
        intent.putExtra("user_account", account);
        intent.putExtra("user_uid", uid);
        intent.putExtra("is_appoint", isAppoint);
        context.startActivity(intent);
    }

    public static void startChannelRoomListActivity(Context context) {
        context.startActivity(new Intent(context, ChannelRoomListActivity.class));
    }

    public static void startBindingPhoneActivity(Context context) {
        context.startActivity(new Intent(context, BindingPhoneActivity.class));
    }

    public static void startDownloadActivity(Context context) {
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing handles the
     * Intent, is caught and logged at debug level, so the call just does nothing in that case.
     */
    public static void safeStartActivity(Context context, Intent i) {
        try {
            context.startActivity(i);
        } catch (Exception e) {
            Log.d("NavigationUtil", "exception " + e);
        }
    }

    /**
     * PackageManager returns null when the package has no launch entry or is not installed, and
     * null is returned as is; callers must check. NEW_TASK is added so the other app starts in its
     * own task.
     */
    public static Intent buildLaunchIntent(Context context, String packageName) {

        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return i;
    }

    /**
     * Builds an explicit Intent to a component of another package and does not check that it
     * resolves. Any exception while building gives null, and "group_id" 5 is put as an extra.
     */
    public static Intent buildMiUiPowerKeeperAppsIntent() {
        Intent i = null;
        try {
            i = new Intent();

            ComponentName componentName = new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.appscontainer.AppsContainerManagementActivity");

            i.setComponent(componentName);

            i.putExtra("group_id", 5);
        } catch (Exception e) {
            i = null;
            Log.d("NavigationUtil", "buildMiUiV7HideModeIntent exception " + e);
        }

        return i;
    }

    /**
     * Same pattern as buildMiUiPowerKeeperAppsIntent with a different activity class; it returns
     * null only if building throws.
     */
    public static Intent buildMiUiHiddenAppsIntent() {
        Intent i = null;

        try {
            i = new Intent();

            ComponentName componentName = new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
            i.setComponent(componentName);

            i.putExtra("group_id", 5);
        } catch (Exception e) {
            i = null;
            Log.d("NavigationUtil", "buildMiUiV7HideModeIntent exception " + e);
        }
        return i;
    }

    /**
     * Same pattern again, naming the hidden-apps activity inside the appscontainer package.
     */
    public static Intent buildMiUiHiddenAppsContainerIntent() {

        Intent i = null;
        try {
            i = new Intent();

            ComponentName componentName = new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.appscontainer.HiddenAppsContainerManagementActivity");
            i.setComponent(componentName);

            i.putExtra("group_id", 5);
        } catch (Exception e) {
            i = null;
            Log.d("NavigationUtil", "buildMiUiV7HideModeIntent exception " + e);
        }

        return i;
    }

    /**
     * Tries the security-center permission editor for this package first. If nothing resolves it,
     * an ActivityNotFoundException is thrown on purpose so that the catch block returns the
     * standard app-details settings Intent instead.
     */
    public static Intent buildAppPermissionEditorIntent(Context context) {
        Intent appIntent;
        try {
            appIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            appIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            appIntent.putExtra("extra_pkgname", context.getPackageName());
            // resolveActivity returns null when no installed activity matches, which sends control
            // to the fallback below.
            if (appIntent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {
            // The fallback builds the same package URI as openAppDetailsSettings, using
            // Uri.fromParts instead of string joining.
            appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return appIntent;
    }

    /**
     * Opens the system overlay-permission screen for this app; the result returns to the Fragment
     * with request code 100. getActivity() must be non-null to read the package name.
     */
    public static void requestOverlayPermission(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
        fragment.startActivityForResult(intent, 100);
    }

    public static void startGameSearchActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GameSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * "is_from_notifyer" tells the message screen whether it was opened from a notification.
     */
    public static void startGameCircleMessageActivity(Context context, boolean isNotify) {
        Intent intent = new Intent();
        intent.setClass(context, GameCircleMessageActivity.class);
        intent.putExtra("is_from_notifyer", isNotify);
        context.startActivity(intent);
    }

    /**
     * The game id and post type are always sent, and the result returns with request code 3.
     */
    public static void startGuildMemberRecruitTopicPublishForResult(Activity activity, int gameId, int postType, int recruitId, int platformType, String serverDesc, String recruitContent) {
        Intent intent = new Intent();
        intent.setClass(activity, GuildMemberRecruitTopicPublishActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("postType", postType);
        // Only postType 2 adds the recruit id, platform, server text and content, so the publish
        // screen can prefill an existing post; for other types those arguments are ignored.
        if (postType == 2) {
            intent.putExtra("recruitId", recruitId);
            intent.putExtra("platformType", platformType);
            intent.putExtra("serverDesc", serverDesc);
            intent.putExtra("recruitContent", recruitContent);
        }
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Sends the back target's int value under "back_target", the same key the web and circle
     * screens use.
     */
    public static void startGoddessSignUpActivity(Activity activity, BackAction backTarget) {
        Intent intent = new Intent(activity, GoddessSignUpActivity.class);
        intent.putExtra("back_target", backTarget.getValue());
        activity.startActivity(intent);
    }

    /**
     * Full plugin launch: the plugin id, the page type it came from, a URI for the plugin to open
     * and the back target.
     */
    public static void startPluginNavigationActivityWithUri(Context context, int pluginId, int fromPageType, String navigateUri, BackAction backAction) {
        Intent intent = new Intent(context, PluginNavigationActivity.class);
        intent.putExtra("plugin_id", pluginId);
        intent.putExtra("from_page_type", fromPageType);
        intent.putExtra("navigate_uri", navigateUri);
        intent.putExtra("back_target", backAction.getValue());
        context.startActivity(intent);
    }

    /**
     * Builds the lottery URL by appending the Bundle values as they are: with Key_GameID "12" and
     * Key_UID "34" it becomes the base plus "?gameId=12&userId=34". A missing key appears as the
     * text "null". The page opens with back target HOME.
     */
    public static void openGameWebFromBundle(Context context, Bundle bundle) {
        String
                url = UrlConfig.getRechargeLotteryUrl()
                + "?"
                + "gameId=" + bundle.getString("Key_GameID")
                + "&"
                + "userId=" + bundle.getString("Key_UID");
        openWebPageWithTarget(context, url, BackAction.HOME);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. A null
     * context is only logged.
     */
    public static void dialPhone(Context ctx, String phone) {
        if (ctx != null) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            ctx.startActivity(intent);
        } else {
            Log.i(TAG, "toPhoneDial context is null");
        }
    }

    /**
     * Passes the channel name as the starting search word.
     */
    public static void startUserChannelSearchActivity(Context context, String channelName) {
        Intent intent = new Intent(context, UserChannelSearchActivity.class);
        intent.putExtra("search_word", channelName);
        context.startActivity(intent);
    }

}
