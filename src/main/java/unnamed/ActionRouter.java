/*
 * Decides which screen to open for an incoming Intent, based on app state and the intent's action.
 * It first makes sure the "userinfo" preferences hold an account, copying it from "lastuserlogin"
 * when empty. It then checks, in order: the team-voice home guide, whether the main process is
 * alive, and whether any account or login exists. Only after those checks pass does it switch on
 * the action string. Almost every action needs the last user not to have logged out; otherwise it
 * sends the user to the login screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.ActWelcome;
import com.rennonix.ga.client.contact.NewContactActivity;
import com.rennonix.ga.client.gamecircles.TopGameActivity;
import com.rennonix.ga.client.guild.game.GuildGameListActivity;
import com.rennonix.ga.client.user.download.DownloadActivity;

/**
 * Stateless router; its only entry point is the static routeIntent, and TAG is used only for
 * logging.
 */
public class ActionRouter {
    private static final String TAG = ActionRouter.class.getSimpleName();

    /**
     * Each branch ends by starting exactly one screen, or, for a null action, the splash.
     * isMainProcAlive is only consulted after the guide check, so the guide wins even when the
     * main process is down.
     */
    public static void routeIntent(Context fromContext, Intent intent, boolean isMainProcAlive) {
        // Backfills the stored account before any decision, so the emptiness test further down
        // sees the copied value. The copy is written back even when "lastuserlogin" holds nothing.
        ResourceHelper.PreferencesProxy userinfo = ResourceHelper.getPreferencesProxy("userinfo", 0);
        String account = userinfo.getString("account", null);
        if (TextUtils.isEmpty(account)) {
            account = ResourceHelper.getPreferencesProxy("lastuserlogin").getString("account");
            userinfo.putString("account", account);
        }
        if (TeamVoiceGuidePrefs.shouldShowTeamVoiceHomeGuide()) {
            NavigationUtil.startHomePageGuidePageActivity(fromContext);
        } else if (!isMainProcAlive) {
            // Only this splash call forwards the original intent; the later startSplashActivity
            // calls drop it.
            NavigationUtil.startSplashActivityWithIntent(fromContext, intent);
        } else if (TextUtils.isEmpty(account) && !ManagerProxy.getManager(AccountService.class).isLogin()) {
            ActWelcome.start(fromContext);
        } else {
            String action = intent.getAction();
            // Resets "exit_flag" to 0 for every routed intent, including one with a null action,
            // because it runs before the null check.
            ResourceHelper.getPreferencesProxy("tt_voice_app").putInt("exit_flag", 0);
            if (action == null) {
                NavigationUtil.startSplashActivity(fromContext);
                return;
            }
            // "Logged in" here means the last user did not log out, which is a different test from
            // isLogin(). Only the HOME cases also accept isLogin().
            boolean isLogined = !ManagerProxy.getManager(AccountService.class).isLastUserLogout();
            // These three locals are reused with different meanings per case. In CHATTING, game_id
            // holds the "account" extra and uid holds the draft text; in VIEW, url holds the
            // "action" query parameter.
            String game_id;
            String uid;
            String url;
            switch (action) {
                // Login is opened unconditionally, with no isLogined check.
                case "com.rennonix.ga.action.login":
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.client.UI.NEWCONTACT":
                    if (isLogined) {
                        Intent intentAddFrd = new Intent(fromContext, NewContactActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the screen
                        // forward instead of stacking a new one; the same pair is used for the
                        // other directly built intents below.
                        intentAddFrd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fromContext.startActivity(intentAddFrd);
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                // BLANKTOHOME shares the HOME branch, so both reach the home screen under the same
                // login rule.
                case "com.rennonix.ga.client.UI.BLANKTOHOME":
                case "com.rennonix.ga.client.UI.HOME":
                    if (isLogined || ManagerProxy.getManager(AccountService.class).isLogin()) {
                        NavigationUtil.startHomeActivity(fromContext);
                        return;
                    } else {
                        NavigationUtil.startLoginActivity(fromContext);
                        return;
                    }
                case "com.rennonix.ga.client.UI.CHATTING":
                    if (isLogined) {
                        game_id = intent.getStringExtra("account");
                        // Game-circle accounts open the game-circle message screen instead of a
                        // chat.
                        if (AccountUtils.isGameCircleAccount(game_id)) {
                            NavigationUtil.startGameCircleMessageActivity(fromContext, true);
                            return;
                        }
                        uid = intent.getStringExtra("draft");
                        // A draft passed in the intent takes priority. Only when the extra is
                        // absent is the saved draft for that account read from ChatListApi.
                        if (uid == null) {
                            uid = ManagerProxy.getManager(ChatListApi.class).getDraft(game_id);
                        }
                        NavigationUtil.startChattingActivityWithDraft(fromContext, game_id, uid);
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.client.UI.guildgame":
                    if (isLogined) {
                        Intent intentGuildGame = new Intent(fromContext, GuildGameListActivity.class);
                        intentGuildGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fromContext.startActivity(intentGuildGame);
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.UI.topgame":
                    if (isLogined) {
                        Intent intentTopGame = new Intent(fromContext, TopGameActivity.class);
                        intentTopGame.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fromContext.startActivity(intentTopGame);
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.UI.download":
                    if (isLogined) {
                        Intent intentDownload = new Intent(fromContext, DownloadActivity.class);
                        intentDownload.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        fromContext.startActivity(intentDownload);
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.uri.rechargeLottery":
                    if (isLogined) {
                        // Reads both ids from getExtras(), so this branch expects the intent to
                        // carry extras.
                        game_id = intent.getExtras().getString("Key_GameID");
                        uid = intent.getExtras().getString("Key_UID");
                        Log.i(TAG, "gameId = " + game_id + " userId = " + uid);
                        // The key is the plain string concatenation uid + game_id; for example,
                        // uid "42" and game id "7" give "427". The whole extras bundle is then
                        // handed to the web page opener.
                        ManagerProxy.getManager(RechargeLotteryService.class).markSkipWebViewInfo(uid + game_id);
                        NavigationUtil.openGameWebFromBundle(fromContext, intent.getExtras());
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "android.intent.action.VIEW":
                    if (isLogined) {
                        // The target comes from the "action" query parameter of the intent's data
                        // URI. An empty or absent target falls back to the splash screen.
                        url = intent.getData().getQueryParameter("action");
                        Log.i(TAG, "target = %s", url);
                        if (TextUtils.isEmpty(url)) {
                            NavigationUtil.startSplashActivity(fromContext);
                            return;
                        } else {
                            NavigationUtil.openUrlWithTarget(fromContext, url, BackAction.HOME);
                            return;
                        }
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.client.UI.GAMECIRCLE":
                    Log.d(TAG, "action = ACTION_TO_GAME_CIRCLE");
                    if (isLogined) {
                        NavigationUtil.startGameCircleDetailActivityFromBundle(fromContext, intent.getExtras());
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.client.UI.REDPACKAGE":
                    if (isLogined) {
                        NavigationUtil.startRedGiftPackageDetailActivityWithBundle(fromContext, intent.getExtras());
                        return;
                    }
                    NavigationUtil.startLoginActivity(fromContext);
                    return;
                case "com.rennonix.ga.uri.navigation":
                    if (isLogined) {
                        NavigationUtil.openWebPageFromBundle(fromContext, intent.getExtras());
                    } else {
                        NavigationUtil.startLoginActivity(fromContext);
                    }
                    // Reports the notification event for both outcomes, logged in or not, using
                    // the title extra as its value.
                    StatisticReporter.reportEvent(null, "notification_tt_activity", intent.getStringExtra("com.rennonix.ga.extra.title"));
                    return;
                default:
                    // Any unrecognised action goes to the splash screen, like a null action does.
                    NavigationUtil.startSplashActivity(fromContext);
                    return;
            }
        }
    }
}
