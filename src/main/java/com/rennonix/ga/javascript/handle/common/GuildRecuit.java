/*
 * Handles the "guildrecruit" web-page actions for guild recruit posts: publishing, editing,
 * deleting, supporting, reporting and joining. The constructor registers one handler per action
 * name in methodMap. Each handler parses its params JSON into a JSRecruitModel with Gson, then
 * shows a dialog, opens a screen or calls GuildRecruitApi. Only delete and support reply through
 * the JsCallback: "0" on success, otherwise the server's error message. mGameId and mRecruitId are
 * shared, so a support call changes the game id that a later report without game_id falls back to.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.gamecircles.widget.RecruitTopicOperationDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.List;

import unnamed.CircleReportHelper;
import unnamed.DialogFactory2;
import unnamed.GuildGameService;
import unnamed.GuildJoinHelper;
import unnamed.GuildRecruitApi;
import unnamed.GuildService;
import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.MissionApi;
import unnamed.NavigationUtil;
import unnamed.ReportBizType;
import unnamed.ReportClickListener2;
import unnamed.ResultCallback;
import unnamed.UiHelper;

public class GuildRecuit extends BaseModule implements IApiModule.IApiMethod {
    public static final String MODULE_NAME = "guildrecruit";
    private static final String PUBLISH_RECRUIT = "publish";
    private static final String MODIFY_RECRUIT = "modify";
    private static final String DELETE_RECRUIT = "delete";
    private static final String SUPPORT_RECRUIT = "support";
    private static final String GET_TOKEN = "getToken";
    private static final String JOIN_GUILD = "join";
    private static final String REPORT_RECRUIT = "report";

    /**
     * Set by the constructor and overwritten by each support call; report uses it when its params
     * carry game_id 0.
     */
    int mGameId;
    private String mServerDesc;
    private String mContent;
    /**
     * Overwritten by both support and report, so it holds the recruit of the latest of those
     * calls.
     */
    int mRecruitId;

    private long mGuildId;
    private String mGuildName;
    private int mNeedVerify;
    private int mPlatform;
    String mReport;
    /**
     * One field shared by the not-manager, diamond-short and diamond-cost dialogs; each show
     * method dismisses the previous one first, so only one is open at a time.
     */
    AlertDialogFragment mCommenDialog;
    DialogFragment notifyConfirmDeleteRecruit;
    RecruitTopicOperationDialogFragment reportRecruitDialog;

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    /**
     * Null serverDesc or content leaves the field null; the handlers are registered under the
     * action strings the page sends.
     */
    public GuildRecuit(Activity context, WebView webView, int gameId, int recruitId, String serverDesc, String content) {
        super(context, webView);
        this.mGameId = gameId;
        this.mRecruitId = recruitId;
        if (serverDesc != null) {
            this.mServerDesc = serverDesc;
        }
        if (content != null) {
            this.mContent = content;
        }
        methodMap.put(PUBLISH_RECRUIT, publish);
        methodMap.put(DELETE_RECRUIT, delete);
        methodMap.put(MODIFY_RECRUIT, modify);
        methodMap.put(SUPPORT_RECRUIT, support);
        methodMap.put(REPORT_RECRUIT, report);
        methodMap.put(JOIN_GUILD, join);
    }

    // 发布招募
    private IApiModule.IApiMethod publish = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, JsCallback callback) {
            // Parsing happens before the empty check below; an empty params string ends with the
            // missing-game-ID toast and a null return, and no publish is attempted.
            final JSRecruitModel recruitModel = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            if (TextUtils.isEmpty(params)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiHelper.showToastMessage(activity, "缺少有效的游戏ID");
                    }
                });
                return null;
            }
            // Every check in toPublish shows toasts or dialogs, so it must run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toPublish(recruitModel.game_id);
                }
            });
            return null;
        }
    };

    /**
     * Checks run in a fixed order and the first one that fails decides the outcome. Example: a
     * chairman whose guild plays game 5 but has too few red diamonds gets the not-enough dialog
     * and never sees the cost dialog. The cost dialog is shown only when all four checks pass.
     */
    public void toPublish(int gameId) {
        if (!ManagerProxy.getManager(GuildService.class).isInGuild()) {
            //I do not have the Guild
            UiHelper.showToastResString(activity, R.string.apply_recruit_no_guild);
            return;
        } else if (!iAmGuildChairman()) {
            showNotifyManagerDialog();
        } else if (!isGuildPlayingGame(gameId)) {
            UiHelper.showToastResString(activity, R.string.guild_not_have_this_game);
            return;
        } else if (!isRedDiamondEnough()) {
            showDiamondNotEnoughDialog();
        } else {
            showDiamondCostDialog(gameId);
        }
    }

    /**
     * Linear scan of the guild's game list by gameID; an empty list returns false.
     */
    public boolean isGuildPlayingGame(int gameId) {
        List<Game> gameList = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        if (!ListUtils.isEmpty(gameList)) {
            for (Game game : gameList) {
                if (game.gameID == gameId) return true;
            }
        }
        return false;
    }

    /**
     * The positive button opens a chat with the account of the first member in the
     * chairman-with-admin list.
     */
    public void showNotifyManagerDialog() {
        if (mCommenDialog != null) {
            mCommenDialog.dismiss();
        }
        mCommenDialog = AlertDialogFragment.createWithTitle(activity.getString(R.string.c2_apply_recruit_not_manager));
        mCommenDialog.setNegativeOverride(activity.getString(R.string.action_cancel));
        mCommenDialog.setPositiveOverride(activity.getString(R.string.c1_send));
        mCommenDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommenDialog.dismiss();
                GuildMemberInfo chairmanInfo = ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList().get(0);
                NavigationUtil.startChattingActivityWithAccount(activity, chairmanInfo.getAccount());
            }
        });
        mCommenDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    public void showDiamondNotEnoughDialog() {
        if (mCommenDialog != null) {
            mCommenDialog.dismiss();
        }
        RecruitParamsInfo recruitParamsInfo = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
        // The title is formatted with the publish cost in red diamonds; the positive button opens
        // the web page from config.
        mCommenDialog = AlertDialogFragment.createWithTitle(activity.getString(R.string.apply_recruit_diamond_not_enough, recruitParamsInfo.mRedDiamondCost));
        mCommenDialog.setNegativeOverride(activity.getString(R.string.cancel));
        mCommenDialog.setPositiveOverride(activity.getString(R.string.mission_download_confirm));
        mCommenDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommenDialog.dismiss();
                NavigationUtil.openWebPageFromConfig(activity);
            }
        });
        mCommenDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    public void showDiamondCostDialog(final int gameId) {
        RecruitParamsInfo recruitParamsInfo = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
        if (mCommenDialog != null) {
            mCommenDialog.dismiss();
        }
        // The title is formatted with the cost and the maximum member count. Confirming opens the
        // publish screen in mode 1 with recruit id 0, platform 0 and null server and content,
        // unlike modify, which passes mode 2 and the existing values.
        mCommenDialog = AlertDialogFragment.createWithTitle(activity.getString(R.string.c2_apply_recruit_diamond_cost,
                recruitParamsInfo.mRedDiamondCost, recruitParamsInfo.mRecruitMemberMax));
        mCommenDialog.setNegativeOverride(activity.getString(R.string.action_cancel));
        mCommenDialog.setPositiveOverride(activity.getString(R.string.external_auth_agreement));
        mCommenDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommenDialog.dismiss();
                NavigationUtil.startGuildMemberRecruitTopicPublishForResult(activity, gameId, 1, 0, 0, null, null);
            }
        });
        mCommenDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    private boolean isRedDiamondEnough() {
        RecruitParamsInfo recruitParamsInfo = ManagerProxy.getManager(GuildRecruitApi.class).getRecruitParams();
        // Uses >=, so a balance equal to the cost passes: with a cost of 100 and a balance of 100
        // it returns true.
        return ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds() >= recruitParamsInfo.mRedDiamondCost;
    }

    private boolean iAmGuildChairman() {
        // True only when the role code equals 1; toPublish relies on this to decide whether the
        // user may publish or must message the chairman.
        return ManagerProxy.getManager(GuildService.class).getMyGuildRole() == 1;
    }

    // 删除招募
    private IApiModule.IApiMethod delete = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, final JsCallback callback) {
            // Only the game and recruit ids come from params; the other fields get fixed values
            // before the confirm dialog is shown.
            final JSRecruitModel recruit = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            final GuildRecruitDetailInfo detailInfo = new GuildRecruitDetailInfo();
            detailInfo.mGameId = recruit.game_id;
            detailInfo.mRecruitId = recruit.recruit_id;
            detailInfo.mPlatformType = 2;
            detailInfo.mGuildGameServer = "mark";
            detailInfo.mRecruitContent = "mark";

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDeleteRecruitDialog(detailInfo, callback);
                }
            });
            return null;
        }
    };

    /**
     * Only the positive button leads to deleteRecruitTopic; if the dialog is closed any other way,
     * the callback is never called.
     */
    public void showDeleteRecruitDialog(final GuildRecruitDetailInfo detailInfo, final JsCallback callback) {
        if (notifyConfirmDeleteRecruit != null) {
            notifyConfirmDeleteRecruit.dismiss();
        }
        notifyConfirmDeleteRecruit = DialogFactory2.createSimpleAlert((FragmentActivity) activity,
                activity.getString(R.string.apply_recruit_delete_confirm)).setPositiveButton(R.string.external_auth_agreement,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRecruitTopic(detailInfo, callback);
                    }
                }).show();
    }

    /**
     * A null detailInfo does nothing and the callback never fires. The request is posted with
     * operation code 3. On success a toast is shown and "0" is returned to the page; otherwise
     * errMsg is returned.
     */
    public void deleteRecruitTopic(final GuildRecruitDetailInfo detailInfo, final JsCallback callback) {
        if (detailInfo != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ManagerProxy.getManager(GuildRecruitApi.class).postGameGuildMemberRecruit(detailInfo, 3, new ResultCallback(GuildRecuit.this) {
                        @Override
                        public void onResult(int errCode, String errMsg, Object... objects) {
                            if (errCode == 0) {
                                UiHelper.showToastMessage(activity, activity.getString(R.string.guild_delete_recruit_topic_success));
                                callback.callback(String.valueOf(errCode));
                            } else {
                                callback.callback(errMsg);
                            }
                        }
                    });
                }
            });
        }
    }

    // 支持招募
    private IApiModule.IApiMethod support = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, final JsCallback callback) {
            // The ids are written into the shared fields before the request, so a later report
            // call without game_id reports against this game.
            final JSRecruitModel recruit = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            mGameId = recruit.game_id;
            mRecruitId = recruit.recruit_id;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ManagerProxy.getManager(GuildRecruitApi.class).supportGuildRecruit(mGameId, mRecruitId, new ResultCallback(GuildRecuit.this) {
                        @Override
                        public void onResult(int errCode, String errMsg, Object... objects) {
                            if (errCode == 0) {
                                callback.callback(String.valueOf(errCode));
                            } else {
                                callback.callback(errMsg);
                            }
                        }
                    });
                }
            });

            return null;
        }
    };

    // 举报招募
    private IApiModule.IApiMethod report = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, JsCallback callback) {
            final JSRecruitModel recruit = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            // Report params supply the recruit id and report text. The game id comes from the
            // params when given, else from the constructor or the last support call.
            mRecruitId = recruit.recruit_id;
            mReport = recruit.report;
            // Example: after support with game 12, report params {recruit_id: 7} give game 12 and
            // recruit 7.
            final int reportGameId = recruit.game_id != 0 ? recruit.game_id : mGameId;
            final int reportRecruitId = recruit.recruit_id;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The operation sheet comes first; the report dialog opens only when the user
                    // taps its report option.
                    showReportRecruitDialog(new ReportClickListener2() {

                        @Override
                        public void onReportClick() {
                            CircleReportHelper.showReportDialog((FragmentActivity) activity, ReportBizType.BIZ_RECRUIT, CircleReportHelper.buildRecruitParams(reportGameId, reportRecruitId));
                        }
                    });
                }
            });

            return null;
        }
    };

    /**
     * Any open sheet is dismissed and a new fragment is created, so the listener always belongs to
     * the latest report call.
     */
    public void showReportRecruitDialog(ReportClickListener2 reportClickListener) {
        if (reportRecruitDialog != null) {
            reportRecruitDialog.dismiss();
        }
        reportRecruitDialog = new RecruitTopicOperationDialogFragment();
        reportRecruitDialog.setListener(reportClickListener);
        reportRecruitDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    // 编辑招募
    private IApiModule.IApiMethod modify = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, JsCallback callback) {
            // Opens the edit screen directly in mode 2 with the recruit's id, platform, server and
            // content, without the guild, role or diamond checks that publish applies.
            JSRecruitModel recruitModel = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            NavigationUtil.startGuildMemberRecruitTopicPublishForResult(activity, recruitModel.game_id, 2, recruitModel.recruit_id, recruitModel.platform, recruitModel.server_desc, recruitModel.content);
            return null;
        }
    };

    // 加入公会
    private IApiModule.IApiMethod join = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, JsCallback callback) {
            JSRecruitModel recruit = GsonUtil.getGson().fromJson(params, JSRecruitModel.class);
            final GuildRecruitDetailInfo info = new GuildRecruitDetailInfo();
            info.mGuildId = (int) recruit.guild_id;
            info.mGuildName = recruit.guild_name;
            info.mRecruitId = recruit.recruit_id;
            // A need-verify value of 1 becomes true; any other value becomes false.
            info.mNeedVerify = recruit.mNeedVerify == 1;
            // A user already in a guild gets a toast; only a user with no guild sees the join
            // dialog.
            if (ManagerProxy.getManager(GuildService.class).isInGuild()) {
                UiHelper.showToastResString(activity, R.string.c2_you_are_already_in_guild);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GuildJoinHelper.showRecruitJoinDialog((FragmentActivity) activity, info);
                    }
                });
            }

            return null;
        }
    };

    /**
     * Always returns null; each page action is handled by the handler registered for it in the
     * constructor.
     */
    @Override
    public String invoke(String params, JsCallback callback) {
        return null;
    }

}
