/*
 * Builds the user's own page: profile header, version and upgrade entry, mission hint, growth
 * progress, download badge, mall entry, balance and a set of navigation rows. initViews finds the
 * views and sets this fragment as the shared click handler. onViewCreated and onResume fill the
 * views from the account, mission, upgrade, download and activity services. The handlers
 * registered in addEvents receive this fragment and can redraw one part at a time through the
 * static refresh methods. onClick maps each row id to a navigation helper, an upgrade check or a
 * balance query; a query runs only while RechargeConfig.isNeedDoTcoinQuery is set.
 */
package com.rennonix.ga.client.user.info;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.user.setting.ActivitySetting;
import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.dialog.ImageDialogFragment;
import com.rennonix.ga.plugin.recharge.RechargeConfig;
import com.rennonix.ga.service.game.IGameEvent;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;
import com.rennonix.ga.service.mission.IMissionEvent;
import com.rennonix.ga.service.mutualbiz.ITTMallEvent;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

import unnamed.UiHelper;
import unnamed.UpgradeNewVersionListener;
import unnamed.TcoinResultListener;
import unnamed.UpgradeCheckCallback;
import unnamed.UpgradeReadListener;
import unnamed.MissionListener;
import unnamed.GameUpdateListener;
import unnamed.GameDownloadCountListener;
import unnamed.TtMallListener;
import unnamed.GameCircleConfigListener;
import unnamed.TTMallClickListener;
import unnamed.HelpLongClickListener;
import unnamed.NickNameUpdater;
import unnamed.GrowthProgressView;
import unnamed.NavigationUtil;
import unnamed.UrlConfig;
import unnamed.MyGrowInfo;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.SimpleCache;
import unnamed.CircleConfigProvider;
import unnamed.GameDownloadManager3;
import unnamed.ImageLoader2;
import unnamed.MissionApi;
import unnamed.ActivityService;
import unnamed.TbPayManager;
import unnamed.BalanceListener;
import unnamed.StatisticReporter;
import unnamed.AccountService;
import unnamed.UpgradeService;

public class MySelfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Row views found in initViews; bindClickListeners makes this fragment their click handler, so
     * onClick tells them apart by view id.
     */
    private View accountItem, gameCircleItem, friendItem, settingItem, guildItem;
    private View adBanner;
    private View upgradeItem;
    private TextView levelText;
    private View helpItem;
    private RoundedImageView avatarView;
    private TextView nameText, accountText;
    private TextView versionText;
    private View newVersionBadge;
    /**
     * Set in onViewCreated from the account service; if it is null, the header stays unfilled and
     * account stays empty.
     */
    private ContactInfo2 userInfo;
    private TextView missionHintText;
    private TextView missionRewardText;
    private View missionItem;
    private ImageView missionArrow;
    private GrowthProgressView growInfoView;
    /**
     * Receives this fragment and a null second argument; registered with the other handlers in
     * addEvents.
     */
    private NickNameUpdater growInfoListener = new NickNameUpdater(this, null);
    private View messageItem;

    private View ttMallItem;
    TextView ttMallTitleText;
    /**
     * Empty until user info is present; passed to loadSmallIcon to load the avatar.
     */
    private String account = "";

    /**
     * Each of these listeners holds this fragment and is registered in addEvents.
     */
    private IUpgradeEvent.IUpgradeNewAppVersionEvent upgradeListener = new UpgradeNewVersionListener(this);
    private IUpgradeEvent.IUpgradeNewAppVersionReadEvent upgradeReadListener = new UpgradeReadListener(this);
    private IMissionEvent missionListener = new MissionListener(this);
    private IGameEvent.IGameUpdateEvent gameUpdateListener = new GameUpdateListener(this);
    private IGameEvent.IGameDownloadCountChange downloadCountListener = new GameDownloadCountListener(this);
    private ITTMallEvent ttMallListener = new TtMallListener(this);
    private IGameCircleEvent.IGameCircleConfigChangeEvent gameCircleListener = new GameCircleConfigListener(this);

    private View downloadBadge;
    private RedPointView downloadRedPoint;
    private View rechargeItem;

    private TextView tbBalanceText;

    // Accessors used by the listener classes.
    public static void refreshVersionView(MySelfFragment fragment) {
        fragment.updateVersionView();
    }

    public static void refreshGrowInfo(MySelfFragment fragment, MyGrowInfo growInfo) {
        fragment.updateGrowInfo(growInfo);
    }

    public static void refreshMissionRewardText(MySelfFragment fragment, String reward) {
        fragment.setMissionRewardText(reward);
    }

    public static String getLogTag(MySelfFragment fragment) {
        return fragment.tag;
    }

    public static void refreshMissionHint(MySelfFragment fragment) {
        fragment.updateMissionHint();
    }

    public static void refreshDownloadBadge(MySelfFragment fragment) {
        fragment.updateDownloadBadge();
    }

    public static void refreshTtMall(MySelfFragment fragment) {
        fragment.updateTtMall();
    }

    public static void refreshGameCircleEntry(MySelfFragment fragment) {
        fragment.updateGameCircleEntry();
    }

    public static TextView getTbBalanceText(MySelfFragment fragment) {
        return fragment.tbBalanceText;
    }

    public static TextView getNameText(MySelfFragment fragment) {
        return fragment.nameText;
    }

    /**
     * The isAdded check skips calls made while the fragment is not attached to an activity. Active
     * downloads win: with 3 downloading, the badge is hidden and 3 goes to the red point, even if
     * updates exist. With none downloading, an available update shows the plain badge instead, and
     * with neither both are hidden.
     */
    private void updateDownloadBadge() {
        if (!isAdded()) {
            return;
        }
        int downloadingCount = ManagerProxy.getManager(GameDownloadManager3.class).getDownloadingCount();
        boolean hasUpdate = ManagerProxy.getManager(GameDownloadManager3.class).hasDownloadUpdate();
        if (downloadingCount > 0) {
            downloadBadge.setVisibility(View.GONE);
            downloadRedPoint.setNumber(downloadingCount);
        } else if (hasUpdate) {
            downloadBadge.setVisibility(View.VISIBLE);
            downloadRedPoint.setVisibility(View.GONE);
        } else {
            downloadBadge.setVisibility(View.GONE);
            downloadRedPoint.setVisibility(View.GONE);
        }
    }

    private void updateGameCircleEntry() {
        if (!isAdded()) {
            return;
        }
        // The row is shown or hidden to match the circle config each time this runs, including on
        // every resume.
        if (ManagerProxy.getManager(CircleConfigProvider.class).isGameCircleEnabled()) {
            if (gameCircleItem != null) {
                gameCircleItem.setVisibility(View.VISIBLE);
            }
        } else {
            if (gameCircleItem != null) {
                gameCircleItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No arguments are set; all content comes from services at view time.
     */
    public static Fragment newInstance() {
        return new MySelfFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_self, container, false);
        initViews(contentView);
        return contentView;
    }

    /**
     * Runs on every resume and sets a new click listener each time, replacing the previous one.
     */
    private void updateTtMall() {
        String title = ManagerProxy.getManager(ActivityService.class).getTTMallTitle();
        ttMallTitleText.setText(title);
        ttMallItem.setOnClickListener(new TTMallClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only this call sets account; onResume refreshes the header but not account.
        userInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        if (userInfo != null) {
            account = userInfo.getAccount();
        }

        updateUserInfo(userInfo);
    }

    /**
     * initDownloadViews assigns messageItem, so it has to run before bindClickListeners, which
     * sets that row's listener.
     */
    private void initViews(View contentView) {
        accountItem = contentView.findViewById(R.id.item_account);
        gameCircleItem = contentView.findViewById(R.id.item_game_circle);
        friendItem = contentView.findViewById(R.id.item_friend);
        settingItem = contentView.findViewById(R.id.item_setting);
        guildItem = contentView.findViewById(R.id.item_guild);
        adBanner = contentView.findViewById(R.id.ad_banner);
        upgradeItem = contentView.findViewById(R.id.item_upgrade_check);
        levelText = (TextView) contentView.findViewById(R.id.text_level);
        helpItem = contentView.findViewById(R.id.item_help);
        rechargeItem = contentView.findViewById(R.id.item_recharge);

        avatarView = (RoundedImageView) contentView.findViewById(R.id.image_avatar);
        nameText = (TextView) contentView.findViewById(R.id.text_name);
        accountText = (TextView) contentView.findViewById(R.id.text_account);
        versionText = (TextView) contentView.findViewById(R.id.text_version);
        newVersionBadge = contentView.findViewById(R.id.image_new_version_badge);

        ttMallItem = contentView.findViewById(R.id.item_tt_mall);
        // Searched inside the mall row only, so an item_title view in another part of the layout
        // cannot be picked up.
        ttMallTitleText = (TextView) ttMallItem.findViewById(R.id.item_title);
        tbBalanceText = (TextView) contentView.findViewById(R.id.item_tb_balance);

        initMissionViews(contentView);
        initGrowInfoView(contentView);
        initDownloadViews(contentView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        accountItem.setOnClickListener(this);
        gameCircleItem.setOnClickListener(this);
        friendItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        guildItem.setOnClickListener(this);
        upgradeItem.setOnClickListener(this);
        adBanner.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        rechargeItem.setOnClickListener(this);

        helpItem.setOnLongClickListener(new HelpLongClickListener(this));
    }

    private void initDownloadViews(View contentView) {
        messageItem = contentView.findViewById(R.id.item_message);
        downloadBadge = contentView.findViewById(R.id.download_badge);
        downloadRedPoint = (RedPointView) contentView.findViewById(R.id.download_red_point);
    }

    private void initMissionViews(View contentView) {
        missionHintText = (TextView) contentView.findViewById(R.id.mission_hint_text);
        missionRewardText = (TextView) contentView.findViewById(R.id.mission_case_text);
        missionItem = contentView.findViewById(R.id.item_mission);
        missionArrow = (ImageView) contentView.findViewById(R.id.item_mission_arrow);
        missionItem.setOnClickListener(this);
    }

    private void initGrowInfoView(View view) {
        growInfoView = new GrowthProgressView(getActivity(), view);
    }

    /**
     * The growth view shows the info passed in, but the medal row uses MissionApi's own grow info.
     * A medal count of 0, or no info at all, hides the row; a count of 2 shows it.
     */
    private void updateGrowInfo(MyGrowInfo growInfo) {
        growInfoView.setInfo(growInfo);
        MissionApi missionApi = ManagerProxy.getManager(MissionApi.class);
        MyGrowInfo myGrowInfo = missionApi.getMyGrowInfo();
        int medalCount = myGrowInfo != null ? myGrowInfo.getMedalCount() : 0;
        if (medalCount > 0) {
            UiHelper.setVisible(guildItem);
        } else {
            UiHelper.setGone(guildItem);
        }
    }

    /**
     * An empty reward leaves the previous text in place.
     */
    private void setMissionRewardText(String reward) {
        if (!StringUtils.isEmpty(reward)) {
            missionRewardText.setText(reward);
        }
    }

    /**
     * A new mission shows a dot at the end of the hint text and hides the arrow. A reward or
     * routine update shows only the arrow, and otherwise both are cleared.
     */
    private void updateMissionHint() {
        MissionApi missionApi = ManagerProxy.getManager(MissionApi.class);
        if (missionApi.hasNewMissionUpdate()) {
            Drawable drawHint = getResources().getDrawable(R.drawable.mission_dot);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its intrinsic size first.
            drawHint.setBounds(0, 0, drawHint.getIntrinsicWidth(), drawHint.getIntrinsicHeight());
            missionHintText.setCompoundDrawables(null, null, drawHint, null);
            missionArrow.setVisibility(View.GONE);
        } else if (missionApi.hasMissionRewardsUpdate() || missionApi.hasRoutineMissionUpdate()) {
            missionHintText.setCompoundDrawables(null, null, null, null);
            missionArrow.setVisibility(View.VISIBLE);
        } else {
            missionHintText.setCompoundDrawables(null, null, null, null);
            missionArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values only compiles where the ids are compile-time constants.
        switch (v.getId()) {
            case R.id.item_account: {
                ActivityUserInfo.start(getActivity());
                break;
            }
            case R.id.item_game_circle: {
                // Opens the user's own game circle flow, titled with the my_game_circle string.
                NavigationUtil.startGameCircleUserFlowActivity(getActivity(), ManagerProxy.getManager(AccountService.class).getMyUid(), getString(R.string.my_game_circle));
                break;
            }
            case R.id.item_friend: {
                NavigationUtil.startMyGiftPackageActivity(getActivity());
                break;
            }
            case R.id.item_setting: {
                ActivitySetting.start(getActivity());
                break;
            }
            case R.id.item_guild: {
                NavigationUtil.startUserMedalActivity(getActivity());
                break;
            }
            case R.id.item_upgrade_check: {
                checkUpgrade();
                break;
            }
            case R.id.ad_banner: {
                // No tag is passed to show.
                ImageDialogFragment.newInstance(R.drawable.ad_task_inviting).show(getFragmentManager(), null);
                break;
            }
            case R.id.item_help: {
                NavigationUtil.openWebPageWithoutRightButton(getActivity(), "http://app.example/help/index.html");
                break;
            }
            case R.id.item_mission: {
                NavigationUtil.openWebPageFromConfig(getActivity());
                StatisticReporter.reportEvent(getActivity(), "my_mission", "");
                break;
            }
            case R.id.item_message: {
                NavigationUtil.startDownloadActivity(getActivity());
                break;
            }
            case R.id.item_recharge: {
                NavigationUtil.openWebGameMallHome(getActivity());
                // The flag is set first so queryTcoin runs now; queryTcoin clears it, so the
                // onResume call after returning from the mall finds it already cleared.
                RechargeConfig.isNeedDoTcoinQuery = true;
                queryTcoin();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The shared static flag lets at most one query run each time it is set; the result goes to
     * tcoinQueryCallback.
     */
    private void queryTcoin() {
        if (RechargeConfig.isNeedDoTcoinQuery) {
            String url = UrlConfig.getBalanceUrl();
            TbPayManager.queryTbBalance(url, tcoinQueryCallback);
            RechargeConfig.isNeedDoTcoinQuery = false;
        }
    }

    /**
     * With a known new version, it is marked read. If the cached upgrade info matches the latest
     * version string, a dialog is picked: install if a downloaded package is available,
     * re-download if it is not, and the version dialog if nothing was downloaded. A silent recheck
     * follows whether or not the strings matched. With no known new version, the check runs with a
     * loading message.
     */
    private void checkUpgrade() {
        UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
        if (upgradeService.hasNewAppVersion()) {
            upgradeService.markNewAppVersionRead();
            UpgradeInfo upgradeInfo = upgradeService.getUpgradeInfo();
            if (upgradeInfo != null && upgradeService.getLatestVersionString().equals(upgradeInfo.version)) {
                if (upgradeService.hasNewVersionDownloaded()) {
                    if (upgradeService.isDownloadedPackageAvailable()) {
                        showNewAppInstallDialog2();
                    } else {
                        showReDownloadDialog2();
                    }
                } else {
                    showNewAppVersionDialog2();
                }
            }
            requestUpgradeCheck(false);
        } else {
            requestUpgradeCheck(true);
        }
    }

    /**
     * These dialogs belong to HomeActivity, so nothing is shown when the fragment is detached or
     * hosted by another activity.
     */
    private void showReDownloadDialog2() {
        if(getActivity() != null) {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showReDownloadDialog();
            }
        }
    }

    /**
     * showHint only decides whether a loading message appears; the callback receives this fragment
     * and the service.
     */
    private void requestUpgradeCheck(boolean showHint) {
        UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
        if (showHint) {
            UiHelper.showLoadingMessage(getActivity(), getString(R.string.checking_upgrade));
        }
        upgradeService.checkUpgrade(new UpgradeCheckCallback(this, this, upgradeService));
    }

    private void showNewAppInstallDialog2() {
        UpgradeInfo info = ManagerProxy.getManager(UpgradeService.class).getUpgradeInfo();
        if(getActivity() != null) {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showNewAppInstallDialog(info);
            }
        }
    }

    /**
     * hasNewAppVersion is checked again before HomeActivity is asked for the dialog.
     */
    private void showNewAppVersionDialog2() {
        UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
        if (upgradeService.hasNewAppVersion()) {
            UpgradeInfo upgradeInfo = upgradeService.getUpgradeInfo();
            if(getActivity() != null) {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).showNewAppVersionDialog(upgradeInfo);
                }
            }
        }
    }

    /**
     * Null info leaves the header as it was, including the version view.
     */
    private void updateUserInfo(ContactInfo2 userInfo) {
        if (userInfo != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), account, avatarView);
            nameText.setText(userInfo.displayName);
            accountText.setText(getString(R.string.account_format_string, userInfo.getShowName()));
            updateVersionView();
        }
    }

    /**
     * A pending new version hides the version text and shows the badge; otherwise the local
     * version name, without its snapshot suffix, is shown.
     */
    private void updateVersionView() {
        if (ManagerProxy.getManager(UpgradeService.class).hasNewAppVersion()) {
            versionText.setVisibility(View.GONE);
            newVersionBadge.setVisibility(View.VISIBLE);
        } else {
            versionText.setText(VersionUtil.getLocalVer(getActivity()).getVersionNameWithoutSnapshot());
            newVersionBadge.setVisibility(View.GONE);
            versionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Every section is refreshed from the services, so changes made elsewhere appear on
        // return.
        super.onResume();
        updateUserInfo(ManagerProxy.getManager(AccountService.class).getMyInfo());
        updateGameCircleEntry();
        updateMissionHint();
        updateGrowInfo(ManagerProxy.getManager(MissionApi.class).getMyGrowInfo());
        setMissionRewardText(ManagerProxy.getManager(MissionApi.class).getMissionGuide());
        updateDownloadBadge();
        updateTtMall();
        updateTbBalance();
        queryTcoin();
    }

    /**
     * A missing cached balance is replaced by a default zero-balance string, which is also written
     * back so later reads find it.
     */
    private void updateTbBalance() {
        String balance = (String) SimpleCache.get("key_tb_balance", String.class);
        if (balance == null) {
            balance = "0 T币";
            SimpleCache.put("key_tb_balance", "0 T币");
        }
        tbBalanceText.setText(balance);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * All eight handlers are registered with this fragment as their source.
     */
    @Override
    protected void addEvents() {
        EventCenter.addHandlerWithSource(this, upgradeListener);
        EventCenter.addHandlerWithSource(this, upgradeReadListener);
        EventCenter.addHandlerWithSource(this, growInfoListener);
        EventCenter.addHandlerWithSource(this, gameCircleListener);
        EventCenter.addHandlerWithSource(this, missionListener);
        EventCenter.addHandlerWithSource(this, gameUpdateListener);
        EventCenter.addHandlerWithSource(this, ttMallListener);
        EventCenter.addHandlerWithSource(this, downloadCountListener);
    }

    /**
     * A field initializer like the others, so it exists before the first onResume calls
     * queryTcoin.
     */
    private BalanceListener tcoinQueryCallback = new TcoinResultListener(this);

}
