/*
 * Runs the main tabbed home screen. It holds a pager of tab fragments driven by HomePageIndicator
 * and a title bar whose layout changes with the selected tab. Red-point badges are fed by
 * HomeMessageBadgeController through the HomeBadgeCallback methods. On creation it checks whether
 * a network sync-back is running; if so it shows a progress overlay and disables the right title
 * button, and the pager is only built by initView once updateViewOnSyncBackComplete runs, either
 * at once or from a later onResume. Event handlers are registered with EventCenter in addEvents.
 * onResume re-checks upgrade prompts, mission rewards, lottery data and the requested tab, while
 * onStart walks a chain of permission-guide dialogs whose state is kept in the pref_permission
 * preferences.
 */
package com.rennonix.ga.client.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.MiscUtil;
import com.rennonix.ga.base.util.PackageUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.message.MessageMainFragment;
import com.rennonix.ga.client.mission.MissionFinishFragment;
import com.rennonix.ga.client.mission.MissionWelcomeFragment;
import com.rennonix.ga.client.rechargelottery.RechargeLotteryDialogFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.client.widget.base.ViewPagerSlide;
import com.rennonix.ga.client.widget.base.dialog.RootWarningDialogFgm;
import com.rennonix.ga.client.widget.summer.dialog.FloatSettingMIUIV7DialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.TTAlertStyleDialogFragment;
import com.rennonix.ga.client.widget.summer.dialog.special.CommonFloatSettingByMDialogFragment;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;
import com.rennonix.ga.service.contact.IContactEvent;
import com.rennonix.ga.service.mission.IMissionEvent;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.NotifyHelper;
import com.rennonix.ga.service.util.UpgradeInfo;

import java.util.List;

import unnamed.ActivityRoute;
import unnamed.AppInfoDialog;
import unnamed.UiHelper;
import unnamed.ActivityBackHelper;
import unnamed.NewAppVersionListener;
import unnamed.UpgradeDialogClickListener;
import unnamed.TitleBarListener;
import unnamed.GuildStarLevelCallback;
import unnamed.GuildTabBarListener;
import unnamed.PublicAccountsMergeListener;
import unnamed.PendingDialogRunnable;
import unnamed.CheckRootRunnable;
import unnamed.RechargeLotteryCallback;
import unnamed.TopBarVisibilityListener;
import unnamed.MissionAlertListener;
import unnamed.QuitGuildListener;
import unnamed.HomeQuitGuildAction;
import unnamed.HomeTouchListener;
import unnamed.HomeTitleCallback;
import unnamed.UninstallKkDialogListener;
import unnamed.HelpClickListener;
import unnamed.BannerDismissClickListener;
import unnamed.SyncBackListener;
import unnamed.NewContactNoticeListener2;
import unnamed.NewVersionPromptDismissListener;
import unnamed.NewAppVersionDownloadListener;
import unnamed.ReDownloadClickListener;
import unnamed.FloatPermissionClickListener;
import unnamed.ForceUpgradeListener;
import unnamed.PromptDismissListener;
import unnamed.DownloadClickListener;
import unnamed.PopupDismissListener7;
import unnamed.ForceUpgradeClickListener;
import unnamed.AppVersionDismissListener;
import unnamed.FadePageTransformer;
import unnamed.HomePagerAdapter;
import unnamed.GroupPopupMenu;
import unnamed.HomeMessageBadgeController;
import unnamed.HomeBadgeCallback;
import unnamed.ViewLifecycleCallback;
import unnamed.FloatSettingHelper;
import unnamed.NavigationUtil;
import unnamed.UrlConfig;
import unnamed.TitleMode;
import unnamed.AlertDialogBuilder;
import unnamed.MissionBonus;
import unnamed.MissionFinishMessage;
import unnamed.ContactInfo2;
import unnamed.DebugTimer;
import unnamed.ManagerProxy;
import unnamed.ApkFeatureInfo;
import unnamed.ChannelInfo2;
import unnamed.FileCacheService;
import unnamed.CircleConfigProvider;
import unnamed.GuildService;
import unnamed.MissionApi;
import unnamed.INetworkManager;
import unnamed.PluginApi;
import unnamed.RechargeLotteryService;
import unnamed.TimeService;
import unnamed.StatisticReporter;
import unnamed.AccountService;
import unnamed.UserSettings;
import unnamed.CrashReporter;
import unnamed.UpgradeService;
import unnamed.UsageStatsUtil;
import unnamed.MessageMerger;
import unnamed.FloatSettingTipsBuilder;
import unnamed.DialogFactory2;

/**
 * The two route params match the intent extras read by checkCurrentItem (current_item) and
 * checkShouldShowRootAlertOrNot (param_status).
 */
@ActivityRoute(uri = "home", params = {"current_item", "param_status"}, paramTypes = {2, 2})
public class HomeActivity extends BaseTitleActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
    HomeBadgeCallback{
  private static final String TAG = HomeActivity.class.getSimpleName();
  private HomePagerAdapter pagerAdapter;
  // True from onActivityCreate until the first onResume. onStart uses it to skip the delayed root
  // check on the first start, because initView already runs that check itself.
  private boolean isJustCreated;

  public TextView syncBackProgressText;
  public FrameLayout contentFrame;
  private RechargeLotteryDialogFragment rechargeLotteryDialog;
  public View syncBackView;
  // Both flags are loaded from pref_permission in onActivityCreate. When both are true, or the SDK
  // is below 21, onStart skips the usage and float-setting guide branch.
  private boolean hasShownStatPermissionDialog = false;
  private boolean hasShownFloatWindowPermissionDialog = false;
  // Set when the param_status extra equals 1 and cleared in onStop. While it is true, both onStart
  // and initView skip their root checks.
  private boolean shouldShowRootAlert = false;
  // Set only after the root warning dialog has actually been shown and reset in onBackPressed, so
  // checkRootAlert shows it at most once per visit.
  public boolean rootAlertShown = false;
  private MissionFinishFragment missionFinishFragment;
  private MissionWelcomeFragment missionWelcomeFragment;

  private IUpgradeEvent.IUpgradeNewAppVersionEvent upgradeNewAppVersionEvent = new NewAppVersionListener(this);

  private IMissionEvent.IMissionUpdateEvent missionUpdateEvent = new MissionAlertListener(this);
  private IUpgradeEvent.IUpgradeNewAppVersionDownloadEvent upgradeNewAppVersionDownloadEvent = new NewAppVersionDownloadListener(
      this);

  private IUpgradeEvent.IForceUpgradeEvent forceUpgradeEvent = new ForceUpgradeListener(this);
  private ITitleBarEvent titleBarEvent = new TitleBarListener(this);

  private ImageView guildStarLevelIcon;
  private TextView guildStarLevelText;
  // Read by updateGuildStarLevel so that no second star-level request is issued while this flag is
  // set.
  public boolean guildStarLevelRequesting = false;
  // Indexed by star level minus one, so levels 1 to 7 map to the seven entries; for example, level
  // 3 uses ic_star_level_3.
  int[] guildStarIcons = {
      R.drawable.ic_star_level_1,
      R.drawable.ic_star_level_2,
      R.drawable.ic_star_level_3,
      R.drawable.ic_star_level_4,
      R.drawable.ic_star_level_5,
      R.drawable.ic_star_level_6,
      R.drawable.ic_star_level_7
  };

  private ITitleBarEvent.GuildTabBarEvent guildTabBarEvent = new GuildTabBarListener(this);

  // Tap counter and start time of the current run of CENTER_TEXT taps in onTitleViewClick.
  private int centerTextClickCount = 0;
  private long lastCenterClickTime = 0;

  // Bound to the main looper, so the delayed root check and delayedRunnable run on the UI thread;
  // onDestroy removes every pending callback from it.
  public Handler mainHandler = new Handler(Looper.getMainLooper());

  public String homeTitle;
  // Posted 200 ms after each onResume and removed in onPause, so a pause within that window
  // cancels it.
  private Runnable delayedRunnable = new PendingDialogRunnable(this);

  // Sync-back state captured at creation. onResume compares it with the live state so the overlay
  // is torn down exactly once when the sync finishes.
  private boolean isSyncingBack = false;
  // Chooses which callback alertQuiGuildDialog attaches to the quit-guild fragment.
  public boolean quitGuildPending = false;
  // Guards initView so the pager and tab views are wired only once, and gates the cache clean in
  // onResume and the root check in onStart.
  private boolean isViewInitialized = false;

  private ViewLifecycleCallback sessionHelper;
  private View guildRedPoint;
  private View mySelfRedPoint;
  private RedPointView gameCirclesRedPoint;
  private RedPointView messageRedPoint;
  private View liveRedPoint;
  private View tabView;

  private CommonFloatSettingByMDialogFragment floatSettingDialog;
  private DialogFragment floatWindowPermissionDialog;
  private FloatSettingMIUIV7DialogFragment miuiFloatSettingDialog;
  private DialogFragment huaweiFloatHelpDialog;
  public TTAlertStyleDialogFragment newAppVersionDialog;
  public TTAlertStyleDialogFragment forceUpgradeDialog;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, HomeActivity.class));
  }

  // Static, so every instance shares it. It is lazily seeded from the tt_voice_app preference
  // time_millis in onResume.
  public static long lastServerTimeMillis = 0;

  // Acts on the first non-null message that has notify bit two set, and only while the mission
  // service reports a pending finish alert. The break limits each call to one dialog. The alert is
  // marked handled even when the dialog returns early for a null bonus or a paused activity.
  public final void showMissionFinishDialogIfNeed() {
    List<MissionFinishMessage> missionFinishMessageList = ManagerProxy.getManager(MissionApi.class)
        .getMissionFinishMessageList();
    boolean hasMissionFinishAlert = ManagerProxy.getManager(MissionApi.class).hasMissionFinishAlert();
    for (MissionFinishMessage message : missionFinishMessageList) {
      Log.d(TAG, "message = " + message + "; alert = " + hasMissionFinishAlert);
      if (message != null && message.isNotifyBitTwo() && hasMissionFinishAlert) {
        // Mission id 1 gets the welcome dialog; every other mission gets the finish dialog.
        if (message.getMission().getMissionId() == 1) {
          ApkFeatureInfo featureInfo = ChannelInfo2.getFeatureInfo(this);
          showWelcomeDialog(message.getMission().getBonus(), featureInfo.type);
          ManagerProxy.getManager(MissionApi.class).markMissionFinishAlert();
          if (featureInfo.type != 0) {
            NavigationUtil.openGameWebPage(this, "tt://navigation/gamearea/" + featureInfo.type, featureInfo.type);
          }
        } else {
          showMissionFinishDialog(message.getMission().getBonus());
          ManagerProxy.getManager(MissionApi.class).markMissionFinishAlert();
        }
        break;
      }
    }
  }

  // Returns silently for a null bonus or a paused activity. Any previous fragment is dismissed
  // first so only one stays attached, and experience and red diamonds are passed as strings.
  private void showMissionFinishDialog(MissionBonus bonus) {
    if (bonus == null) {
      return;
    }

    if (this.isPaused()) {
      return;
    }

    if (missionFinishFragment != null) {
      missionFinishFragment.dismiss();
    }
    missionFinishFragment = MissionFinishFragment.newInstance(
        String.valueOf(bonus.experience),
        String.valueOf(bonus.redDiamonds));
    missionFinishFragment.show(getSupportFragmentManager(), "mission_finish");
  }

  // Shows the welcome dialog only for channel type 0. The null-bonus, paused and single-instance
  // rules are the same as in showMissionFinishDialog.
  private void showWelcomeDialog(MissionBonus bonus, int type) {
    if (type != 0) {
      Log.i(TAG, "do not show welcome dialog for some special channel");
      return;
    }
    if (bonus == null) {
      return;
    }

    if (this.isPaused()) {
      return;
    }

    if (missionWelcomeFragment != null) {
      missionWelcomeFragment.dismiss();
    }
    missionWelcomeFragment = MissionWelcomeFragment.newInstance(
        String.valueOf(bonus.experience),
        String.valueOf(bonus.redDiamonds));
    missionWelcomeFragment.show(getSupportFragmentManager(), "mission_welcome");
  }

  // When a dialog already exists, only its title and content are replaced and its buttons keep
  // their listeners. Otherwise a new dialog is built with cancel and install buttons plus a
  // dismiss listener bound to the upgrade service.
  public void showNewAppVersionDialog(UpgradeInfo info) {
    if (info == null) return;
    if (newAppVersionDialog != null) {
      newAppVersionDialog.setTitle(info.title);
      newAppVersionDialog.setContent(info.content);
    } else {
      final UpgradeService service = ManagerProxy.getManager(UpgradeService.class);
      newAppVersionDialog = (TTAlertStyleDialogFragment) DialogFactory2.createTitledAlert(this, info.title,
              info.content)
          .setNegativeButton(R.string.cancel, null)
          .setPositiveButton(R.string.upgrade_install_button, new DownloadClickListener(this, service, info))
          .setContentGravity(3)
          .setOnDismissListener(new PromptDismissListener(this, service))
          .show();
    }
  }

  // The optional-upgrade dialog is dismissed first so only the forced one remains. The forced
  // dialog cannot be cancelled and has no negative button, so the upgrade button is its only
  // action.
  public void showForceUpgradeInstallDialog(UpgradeInfo info) {
    if (info == null) return;
    if (newAppVersionDialog != null) {
      newAppVersionDialog.dismiss();
    }
    if (forceUpgradeDialog != null) {
      forceUpgradeDialog.setTitle(info.title);
      forceUpgradeDialog.setContent(info.content);
    } else {
      final UpgradeService service = ManagerProxy.getManager(UpgradeService.class);
      forceUpgradeDialog = (TTAlertStyleDialogFragment) DialogFactory2.createTitledAlert(this, info.title,
              info.content)
          .setCancelable(false)
          .setNegativeButton(null, null)
          .setContentGravity(3)
          .setPositiveButton(R.string.upgrade_now, new ForceUpgradeClickListener(this, service, info))
          .setOnDismissListener(new PopupDismissListener7(this))
          .show();
    }
  }

  // Shares the newAppVersionDialog field with showNewAppVersionDialog. If either dialog already
  // exists it is only retitled, keeping the original buttons and listeners.
  public void showNewAppInstallDialog(UpgradeInfo info) {
    if (info == null) return;
    if (newAppVersionDialog != null) {
      newAppVersionDialog.setTitle(info.title);
      newAppVersionDialog.setContent(info.content);
    } else {
      final UpgradeService service = ManagerProxy.getManager(UpgradeService.class);
      newAppVersionDialog = (TTAlertStyleDialogFragment) DialogFactory2.createTitledAlert(this, info.title,
              info.content)
          .setNegativeButton(R.string.upgrade_update_later, null)
          .setPositiveButton(R.string.upgrade_now, new UpgradeDialogClickListener(this, service, info))
          .setContentGravity(3)
          .setOnDismissListener(new AppVersionDismissListener(this, service))
          .show();
    }
  }

  private IContactEvent.NewContactNotice newContactNoticeEvent = new NewContactNoticeListener2(this);
  private INetworkEvent.SyncBackProgressEvent syncBackProgressEvent = new SyncBackListener(this);

  // Registers all eight handler fields with this activity as their source, after the base class
  // registers its own.
  @Override
  protected void addEvents() {
    super.addEvents();
    EventCenter.addHandlerWithSource(this, newContactNoticeEvent);
    EventCenter.addHandlerWithSource(this, syncBackProgressEvent);
    EventCenter.addHandlerWithSource(this, upgradeNewAppVersionEvent);
    EventCenter.addHandlerWithSource(this, upgradeNewAppVersionDownloadEvent);
    EventCenter.addHandlerWithSource(this, forceUpgradeEvent);
    EventCenter.addHandlerWithSource(this, titleBarEvent);
    EventCenter.addHandlerWithSource(this, guildTabBarEvent);
    EventCenter.addHandlerWithSource(this, missionUpdateEvent);
  }

  @Override
  protected boolean willRemoveEventSourceOnPause() {
    return true;
  }

  // Refreshed by updateGuildStarLevel and narrowed to int both for the star-level lookup and for
  // the LEFT_GUILD_AREA click.
  long myGuildId;

  // Hides the guild more-menu for role 1 and shows it otherwise. A level of -1 means none is
  // available yet, so a request is sent unless one is already flagged. Otherwise level 4, for
  // example, gives icon index 3 and the text Lv.4, while levels outside 1 to 7 leave the title
  // views unchanged.
  public final void updateGuildStarLevel() {
    myGuildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
    if (ManagerProxy.getManager(GuildService.class).getMyGuildRole() == 1) {
      getTitleBar().findArea("RIGHT_GUILD_MORE_MENU").setVisibility(View.GONE);
    } else {
      getTitleBar().findArea("RIGHT_GUILD_MORE_MENU").setVisibility(View.VISIBLE);
    }
    int level = ManagerProxy.getManager(GuildService.class).getGuildStarLevel((int) myGuildId);
    if (level == -1) {
      if (!guildStarLevelRequesting) {
        ManagerProxy.getManager(GuildService.class).requestGuildStarLevel((int) myGuildId,
            new GuildStarLevelCallback(HomeActivity.this, this));
      }
    } else {
      int levelIndex = level - 1;
      if (levelIndex >= 0 && levelIndex < 7) {
        guildStarLevelIcon.setImageResource(guildStarIcons[levelIndex]);
        guildStarLevelText.setText(String.format("Lv.%d", level));
      }
    }
  }

  // viewPager stays null until initView runs, so this must not be called before then; pager index
  // 1 is the guild tab.
  public final boolean isInGuildTab() {
    return viewPager.getCurrentItem() == 1;
  }

  @Override
  protected void onViewResSetBefore() {
    super.onViewResSetBefore();
    // Starts the public-accounts merge before the view resources are set, passing the application
    // context so the merge does not hold this activity.
    MessageMerger.getInstance().startMerge(getApplicationContext(), 5, new PublicAccountsMergeListener(this));
  }

  // Uses a transparent status bar when applyDarkStatusBar reports true and a black one otherwise.
  @Override
  protected int getTopStatusBarColorRes() {
    return ActivityBackHelper.applyDarkStatusBar(this) ? R.color.status_bar_color_transparent
        : R.color.status_bar_color_black;
  }

  // The order here matters. The badge controller, the root-alert flag and the pager adapter must
  // all exist before waitSyncBackIfNeed, because it may call initView immediately, and initView
  // uses all three.
  @Override
  public void onActivityCreate(Bundle savedInstanceState) {
    DebugTimer.logPoint("Application", "Home onCreate Start");
    setupAppQAUserInfo();
    sessionHelper = new HomeMessageBadgeController(this);
    contentFrame = (FrameLayout) findViewById(R.id.content_frame);
    checkShouldShowRootAlertOrNot(getIntent());
    homeTitle = getString(R.string.page_title_home);
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
    waitSyncBackIfNeed();
    // Set after setup so the first onStart skips its delayed root check; the first onResume clears
    // it.
    isJustCreated = true;
    hasShownStatPermissionDialog = ResourceHelper.getPreferencesProxy("pref_permission")
        .getBoolean("has_shown_stat_permission_dialog", false);
    hasShownFloatWindowPermissionDialog = ResourceHelper.getPreferencesProxy("pref_permission")
        .getBoolean("has_shown_float_window_permission_dialog", false);
    Log.d(TAG, "hasShownStatPermissionDialog %b, hasShownFloatWindowPermissionDialog %b",
        hasShownStatPermissionDialog, hasShownFloatWindowPermissionDialog);
    DebugTimer.logPoint("Application", "Home onCreate End");
  }

  // Tags crash reports with the uid of the last login and does nothing when no login info exists.
  private void setupAppQAUserInfo() {
    ContactInfo2 accountInfo = ManagerProxy.getManager(AccountService.class).getLastLoginInfo();
    if (accountInfo != null) {
      CrashReporter.setUserId(accountInfo.uid);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_content_frame;
  }

  // Caches the left icon and text that updateGuildStarLevel fills, and anchors the more-popup menu
  // to the RIGHT_POP_ANCHOR area.
  @Override
  public void initTitleBar(TitleBarView titleBar) {
    titleBar.setMode(TitleMode.MODE_HOME);

    guildStarLevelIcon = (ImageView) titleBar.findViewById(R.id.img_left);
    guildStarLevelText = (TextView) titleBar.findViewById(R.id.text_left);

    View popMenuAnchor = titleBar.findArea("RIGHT_POP_ANCHOR");
    initMorePopupMenu(popMenuAnchor);
  }

  // Dispatches on the tapped area tag. Any unlisted tag is parsed as a plugin tab index, and a
  // non-numeric tag is only logged.
  @Override
  public void onTitleViewClick(String tag) {
    switch (tag) {
      case "GAME_TAB_AREA":
        NavigationUtil.startGameSearchActivity(this);
        break;
      case "RIGHT_POP_ANCHOR":
        if (morePopupMenu != null) {
          morePopupMenu.show();
        }
        break;
      case "CENTER_TEXT":
        // quick repeated taps on the title open the app info
        if (centerTextClickCount == 0) {
          lastCenterClickTime = SystemClock.elapsedRealtime();
        } else if (centerTextClickCount == 3) {
          centerTextClickCount = 0;
          AppInfoDialog.showAppInfo(HomeActivity.this);
          break;
        }
        // Time is measured from the first tap of the run, not from the previous tap. Taps at 0,
        // 400 and 900 ms raise the count to 3, and the next tap opens the dialog with no time
        // check. A tap 1000 ms or more after the run started resets the count to 0 with a fresh
        // start time.
        if (SystemClock.elapsedRealtime() - lastCenterClickTime < 1000) {
          ++centerTextClickCount;
        } else {
          centerTextClickCount = 0;
          lastCenterClickTime = SystemClock.elapsedRealtime();
        }
        break;
      case "RIGHT_TEXT":
        // The create-guild action applies only while the guild tab, index 1, is selected.
        if (viewPager.getCurrentItem() == 1) {
          NavigationUtil.startGuildCreateActivity(this);
        }
        break;
      case "LEFT_GUILD_AREA":
        NavigationUtil.startGuildStarLevelActivity(this, (int) myGuildId);
        break;
      case "RIGHT_GUILD_INVITE":
        NavigationUtil.startActivityInviteJoinGuild(HomeActivity.this);
        break;
      case "RIGHT_GUILD_MORE_MENU":
        alertQuiGuildDialog(false);
        break;
      default:
        try {
          ManagerProxy.getManager(PluginApi.class).onTabChange(11, Integer.parseInt(tag));
        } catch (NumberFormatException e) {
          e.printStackTrace();
          Log.e(TAG, "cannot pass a not int type param for plugin tab index: " + tag);
        }
    }
  }

  // title must be non-null because equals is first called on it. Each known tab title maps to a
  // home layout index, and any other title falls back to index 3. Only the friends title passes
  // true and refreshes the guild star level, and every branch sets a transparent status bar before
  // the bar is redrawn.
  public final void updateTitleAndStatusBar(String title) {
    if (title.equals(getString(R.string.feature_friends))) {
      getTitleBar().setHomeLayout(1, true);
      updateGuildStarLevel();
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    } else if (getString(R.string.feature_home_game).equals(title)) {
      getTitleBar().setHomeLayout(0, false);
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    } else if (getString(R.string.feature_home_me).equals(title)) {
      getTitleBar().setHomeLayout(1, false);
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    } else if (getString(R.string.feature_home_live).equals(title)) {
      getTitleBar().setHomeLayout(2, false);
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    } else if (getString(R.string.feature_home_hc).equals(title)) {
      getTitleBar().setHomeLayout(4, false);
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    } else {
      getTitleBar().setHomeLayout(3, false);
      getTopBar().setStatusBarColor(R.color.status_bar_color_transparent);
    }
    getTopBar().updateBar();
  }

  // Resets the extra to 0 instead of removing it. A later call with the same intent still finds
  // the extra and so sets shouldShowRootAlert back to false, preventing a repeated alert.
  private void checkShouldShowRootAlertOrNot(Intent intent) {
    if (intent != null && intent.hasExtra("param_status")) {
      shouldShowRootAlert = intent.getIntExtra("param_status", 0) == 1;
      intent.putExtra("param_status", 0);
    }
  }

  private int currentItemIndex;

  // Runs on every onResume against getIntent, so the extra is removed to apply each tab request
  // only once. A missing value defaults to tab 4, and tab 3 also applies happy_city_current_index,
  // which defaults to 0, to the title bar.
  private void checkCurrentItem(Intent intent) {
    if (intent != null && intent.hasExtra("current_item")) {
      currentItemIndex = intent.getIntExtra("current_item", 4);
      intent.removeExtra("current_item");
      pageIndicator.setCurrentItem(currentItemIndex);
      if (currentItemIndex == 3) {
        if (getTitleBar() != null) {
          int subIndex = intent.getIntExtra("happy_city_current_index", 0);
          getTitleBar().applyAreaStyle(subIndex);
        }
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  // While a sync-back runs, the progress overlay is shown and the right title button disabled, and
  // initView is deferred until onResume sees the sync finish. Otherwise the view is built
  // immediately.
  private void waitSyncBackIfNeed() {
    isSyncingBack = ManagerProxy.getManager(INetworkManager.class).isSyncingBack();
    if (isSyncingBack) {
      syncBackView = findViewById(R.id.layout_sync_back);
      syncBackView.setVisibility(View.VISIBLE);
      syncBackProgressText = (TextView) syncBackView.findViewById(R.id.text_sync_progress);
      setMenuButtonsEnable(false);
    } else {
      updateViewOnSyncBackComplete();
    }
  }

  // Clears IM notifications and kick notifications on every start. The delayed root check runs 500
  // ms after a later start, and only once the view exists and no param_status alert was requested.
  // The permission-guide chain that follows branches first on device vendor and then on SDK level.
  @Override
  @TargetApi(23)
  protected void onStart() {
    super.onStart();
    EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllImNotification");
    NotifyHelper.removeNotifyOnKick();
    if (isViewInitialized && !isJustCreated && !shouldShowRootAlert) {
      mainHandler.postDelayed(new CheckRootRunnable(this), 500);
    }
    if (SystemHelper.Device.isXiaoMi()) {
      // The vendor-specific float-setting dialog is created at most once per activity; a null
      // result from the helper means nothing is shown.
      if (miuiFloatSettingDialog == null) {
        miuiFloatSettingDialog = FloatSettingHelper.createFloatSettingDialog();
        if (miuiFloatSettingDialog != null) {
          miuiFloatSettingDialog.show(getSupportFragmentManager(), null);
        }
      }
    } else {
      boolean hasShownPermissionDialog = ResourceHelper.getPreferencesProxy("pref_permission")
          .getBoolean("has_permission_complete", false);
      // && binds tighter than ||, so this reads as (both guides shown) || SDK below 21. That path
      // only offers the float-help tips on two vendors, and only if they have not been read yet.
      if (hasShownStatPermissionDialog && hasShownFloatWindowPermissionDialog || Build.VERSION.SDK_INT < 21) {
        if (SystemHelper.Device.isHuawei() || SystemHelper.Device.isVIVO()) {
          if (!ManagerProxy.getManager(UserSettings.class).getIsReadFloatHelp()) {
            if (huaweiFloatHelpDialog == null) {
              huaweiFloatHelpDialog = new FloatSettingTipsBuilder(getSupportFragmentManager()).showAlert();
            }
          }
        }
      } else {
        // On SDK 23 and above the guide dialog is created once and reused. It is shown on each
        // start until has_permission_complete becomes true.
        if (Build.VERSION.SDK_INT >= 23) {
          if (floatSettingDialog == null) {
            floatSettingDialog = DialogFactory2.createMByFloatSetting();
            if (!hasShownPermissionDialog) {
              floatSettingDialog.show(getSupportFragmentManager(), null);
            }
          } else {
            if (!hasShownPermissionDialog) {
              floatSettingDialog.show(getSupportFragmentManager(), null);
            }
          }
        } else if (!hasShownStatPermissionDialog && Build.VERSION.SDK_INT >= 21) {
          if (floatSettingDialog == null && UsageStatsUtil.shouldGuideUsageAccess(this)) {
            floatSettingDialog = DialogFactory2.createMByFloatSetting();
            if (!hasShownPermissionDialog) {
              floatSettingDialog.show(getSupportFragmentManager(), null);
            }
          } else {
            if (!hasShownPermissionDialog && floatSettingDialog != null) {
              floatSettingDialog.show(getSupportFragmentManager(), null);
            }
          }
        }
      }
    }
  }

  // Returns false if the stat guide was already handled. Otherwise it creates and shows the dialog
  // only when none exists yet, marks the guide as shown in memory and returns true; the flag is
  // not written to preferences here.
  private boolean checkAndShowStatPermissionDialog() {
    if (hasShownStatPermissionDialog) {
      return false;
    }

    if (floatSettingDialog == null) {
      floatSettingDialog = DialogFactory2.createMByFloatSetting();
      floatSettingDialog.show(getSupportFragmentManager(), null);
      hasShownStatPermissionDialog = true;
    } else {
      hasShownStatPermissionDialog = true;
    }
    return true;
  }

  // Below SDK 23 it always returns false. On 23 and above it returns true even when overlay
  // permission is already granted and no dialog appears. When a dialog is shown, the shown flag is
  // persisted so later launches skip it.
  private boolean checkAndShowFloatWindowPermissionDialog() {
    if (hasShownFloatWindowPermissionDialog) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= 23) {
      if (!Settings.canDrawOverlays(this)) {
        if (floatWindowPermissionDialog == null) {
          AlertDialogBuilder builder = DialogFactory2
              .createConfirmAlert(HomeActivity.this,
                  "提示",
                  "开启TT语音权限，即可在游戏中体验强大的语音球功能。",
                  "拒绝将无法显示语音球",
                  new FloatPermissionClickListener(HomeActivity.this), null);
          builder.setCanceledOnTouchOutside(false);
          builder.setCancelable(false);
          floatWindowPermissionDialog = builder.show();
          hasShownFloatWindowPermissionDialog = true;
          ResourceHelper.getPreferencesProxy("pref_permission")
              .putBoolean("has_shown_float_window_permission_dialog", true);
        } else {
          floatWindowPermissionDialog.show(getSupportFragmentManager(), null);
          hasShownFloatWindowPermissionDialog = true;
          ResourceHelper.getPreferencesProxy("pref_permission")
              .putBoolean("has_shown_float_window_permission_dialog", true);
        }
      }
      return true;
    }

    return false;
  }

  // Clearing shouldShowRootAlert lets later starts run the delayed root check. Exceptions from
  // dismissing the two permission dialogs are logged and swallowed so that onStop still completes.
  @Override
  protected void onStop() {
    super.onStop();
    shouldShowRootAlert = false;
    if (floatWindowPermissionDialog != null && !floatWindowPermissionDialog.isDetached()) {
      try {
        floatWindowPermissionDialog.dismiss();
      } catch (Exception e) {
        Log.e(TAG, " e " + e);
      }
    }
    if (floatSettingDialog != null && !floatSettingDialog.isDetached()) {
      try {
        floatSettingDialog.dismiss();
      } catch (Exception e) {
        Log.e(TAG, " e " + e);
      }
    }
  }

  // setIntent makes the new extras visible to the checkCurrentItem call in onResume.
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    checkShouldShowRootAlertOrNot(intent);
  }

  // Most refresh work runs only when no sync-back is in progress. The first onResume after a sync
  // ends builds the view through updateViewOnSyncBackComplete; later ones just tell the badge
  // controller to show.
  @Override
  protected void onResume() {
    DebugTimer t = DebugTimer.createTimer(TAG);
    super.onResume();
    isJustCreated = false;
    if (!ManagerProxy.getManager(INetworkManager.class).isSyncingBack()) {
      if (isSyncingBack) {
        isSyncingBack = false;
        updateViewOnSyncBackComplete();
      } else {
        sessionHelper.onShow();
      }
      updateContactNoticePointState();
      checkUpgradeInfo();
      showMissionFinishDialogIfNeed();
      refreshTitleBar();
      checkCurrentItem(getIntent());
    }
    if (isViewInitialized) {
      ManagerProxy.getManager(FileCacheService.class).cleanMyCache();
    }

    ResourceHelper.PreferencesProxy pp = ResourceHelper.getPreferencesProxy("tt_voice_app");
    long nowServerTime = ManagerProxy.getManager(TimeService.class).convertLocalTimeToSrvTime(System.currentTimeMillis());
    if (lastServerTimeMillis == 0L) {
      lastServerTimeMillis = pp.getLong("time_millis", 0L);
    }
    // The stored server time is rewritten only after more than 15 * 60 * 1000 = 900000 ms. For
    // example, a last value of 1000000 is kept until the current time passes 1900000.
    if (nowServerTime - lastServerTimeMillis > 15 * 60 * 1000) {
      lastServerTimeMillis = nowServerTime;
      pp.putLong("time_millis", nowServerTime);
    }
    mainHandler.postDelayed(delayedRunnable, 200);
    t.logElapsed("onResume");
    DebugTimer.end("Application");
    List<RechargeLotteryInfo> rechargeLotteryInfos = ManagerProxy.getManager(RechargeLotteryService.class)
        .getRechargeLotteryInfoList();
    // If the lottery config file exists, fresh lottery data is requested and the result goes to
    // RechargeLotteryCallback. Otherwise a cached non-empty list shows the dialog directly, and a
    // null or empty list shows nothing.
    if (FileUtils.isFileExist(AppConfig.getFileConfig().getGameSdkLotteryName())) {
      //获取活动和数据
      ManagerProxy.getManager(RechargeLotteryService.class)
          .requestLotteryCapacity(UrlConfig.getLotteryUrl(), new RechargeLotteryCallback(this, this));
    } else if (rechargeLotteryInfos != null && rechargeLotteryInfos.size() != 0) {
      showRechargeLotteryDialog();
    }
  }

  // Dismisses any earlier lottery dialog so only one is attached. The new one cannot be dismissed
  // by touching outside.
  public final void showRechargeLotteryDialog() {
    if (rechargeLotteryDialog != null) {
      rechargeLotteryDialog.dismiss();
    }
    rechargeLotteryDialog = new RechargeLotteryDialogFragment();
    rechargeLotteryDialog.show(getSupportFragmentManager(), "");
    rechargeLotteryDialog.setCancelableOnTouchOutside(false);
  }

  // Hides the badge controller and cancels delayedRunnable if it has not run yet.
  @Override
  protected void onPause() {
    super.onPause();
    sessionHelper.onHide();
    mainHandler.removeCallbacks(delayedRunnable);
  }

  @Override
  @TargetApi(23)
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After returning from request code 100, a toast appears if overlay permission is still
    // missing.
    if (requestCode == 100) {
      if (!Settings.canDrawOverlays(this)) {
        UiHelper.showToastMessage(this, "你还没有授予悬浮窗权限");
      }
    }
  }

  private void refreshTitleBar() {
    if (pageIndicator != null && viewPager != null) {
      pageIndicator.updateTitle(viewPager.getCurrentItem());
    }
  }

  @Override
  protected void onDestroy() {
    // A null token removes every pending runnable, including delayed root checks, so none runs
    // after destruction.
    mainHandler.removeCallbacksAndMessages(null);
    sessionHelper.onRefresh();
    super.onDestroy();
  }

  GroupPopupMenu morePopupMenu;

  private void initMorePopupMenu(View anchor) {
    morePopupMenu = new GroupPopupMenu(this, anchor);
    morePopupMenu.setListener(new TopBarVisibilityListener(this));
  }

  // A new quit-guild fragment is built on each call, and quitGuildPending decides whether
  // QuitGuildListener or HomeQuitGuildAction receives its result.
  public final void alertQuiGuildDialog(boolean isAdmin) {
    GuildQuitFragment fragment = GuildQuitFragment.newInstance(isAdmin);
    if (!quitGuildPending) {
      fragment.setCallback(new QuitGuildListener(this));
    } else {
      fragment.setCallback(new HomeQuitGuildAction(this));
    }
    fragment.show(getSupportFragmentManager(), "");
  }

  HomePageIndicator pageIndicator;
  public ViewPagerSlide viewPager;

  // Runs once, guarded by isViewInitialized. Swiping is disabled so tabs change only through the
  // indicator, and an offscreen limit of 4 keeps up to four pages on each side of the current one
  // alive. A first sign-up login lands on tab 1 and clears that flag; otherwise tab 0 opens.
  public final void initView() {
    if (!isViewInitialized) {
      isViewInitialized = true;
      viewPager = (ViewPagerSlide) findViewById(R.id.home_view_pager);
      viewPager.setSlideEnable(false);
      viewPager.setOffscreenPageLimit(4);
      viewPager.setAdapter(pagerAdapter);
      viewPager.setOnTouchListener(new HomeTouchListener(this));
      guildRedPoint = findViewById(R.id.guild_red_point);
      mySelfRedPoint = findViewById(R.id.myself_red_point);
      liveRedPoint = findViewById(R.id.live_red_point);
      gameCirclesRedPoint = (RedPointView) findViewById(R.id.game_red_point);
      messageRedPoint = (RedPointView) findViewById(R.id.session_red_point);
      View tabHome = findViewById(R.id.tab_home);
      View tabFriend = findViewById(R.id.tab_friend);
      View tabGuild = findViewById(R.id.tab_guild);
      View tabLive = findViewById(R.id.tab_live);
      tabView = findViewById(R.id.tab_happy_city);
      TextView tabHomeText = (TextView) findViewById(R.id.text_session);
      TextView tabGameText = (TextView) findViewById(R.id.text_game);
      TextView tabFriendText = (TextView) findViewById(R.id.text_friend);
      TextView tabGuildText = (TextView) findViewById(R.id.text_guild);
      TextView tabLiveText = (TextView) findViewById(R.id.text_live);
      viewPager.setPageTransformer(true, new FadePageTransformer(this));
      pageIndicator = (HomePageIndicator) findViewById(R.id.page_indicator);
      pageIndicator.setTitleTextChangeListener(new HomeTitleCallback(this));
      pageIndicator.setViewPager(viewPager);
      pageIndicator.setTabView(this, tabHomeText, tabGameText, tabFriendText, tabGuildText, tabLiveText, tabHome,
          tabFriend, tabGuild, tabView, tabLive);
      pageIndicator.setSelectedColor(getResources().getColor(R.color.color_text_light_blue_gray));
      sessionHelper.onShow();
      if (isFirstSignUpLogin()) {
        ManagerProxy.getManager(AccountService.class).setFirstSignUpLogin(false);
        pageIndicator.setCurrentItem(1);
      } else {
        pageIndicator.setCurrentItem(0);
      }
      // The root check is skipped when a param_status alert was requested at launch.
      if (!shouldShowRootAlert) {
        checkRootAlert();
      }
    }
  }

  private boolean isFirstSignUpLogin() {
    return ManagerProxy.getManager(AccountService.class).getFirstSignUpLogin();
  }

  // Shows the warning only when the config enables it and the package named by MiscUtil.KK_PKG is
  // installed. rootAlertShown and the statistics event are set only after show succeeds, so a
  // failed show, which is logged, is retried on the next check.
  public final void checkRootAlert() {
    if (!rootAlertShown) {
      if (ManagerProxy.getManager(CircleConfigProvider.class).isRootAlertEnabled() && PackageUtils
          .isAppInstalled(new String(MiscUtil.KK_PKG))) {
        RootWarningDialogFgm f = RootWarningDialogFgm.newInstance();
        f.setConfirmListener(new UninstallKkDialogListener(this, f));
        f.setCancelListener(new HelpClickListener(this));
        f.setExtraListener(new BannerDismissClickListener(this));
        try {
          f.show(getSupportFragmentManager(), "");
          StatisticReporter.reportEvent(this, "prompt_uninst_kk", null);
          rootAlertShown = true;
        } catch (Exception e) {
          Log.w(TAG, "dialog fragment did not attached, skip show dialog");
        }
      }
    }
  }

  public void onItemAddContactClick(MenuItem item) {
    NavigationUtil.startSearchContactActivity(this);
  }

  public void onTempGroupAddClick(MenuItem item) {
    NavigationUtil.startTempGroupAddActivity(this);
  }

  // Hides the overlay if it was ever found, re-enables the right title button and builds the view;
  // initView does nothing if the view is already built.
  public final void updateViewOnSyncBackComplete() {
    if (syncBackView != null) {
      syncBackView.setVisibility(View.GONE);
    }
    setMenuButtonsEnable(true);
    initView();
  }

  private void setMenuButtonsEnable(boolean isEnable) {
    if (getTitleBar() != null && getTitleBar().findArea("RIGHT_TEXT") != null) {
      getTitleBar().findArea("RIGHT_TEXT").setEnabled(isEnable);
    }
  }

  // Only page 0 is refreshed, and only when its fragment is a MessageMainFragment.
  public final void updateContactNoticePointState() {
    Fragment messageMainFragment = pagerAdapter.getFragmentAt(0);
    if (messageMainFragment instanceof MessageMainFragment) {
      ((MessageMainFragment) messageMainFragment).refreshTabs();
    }
  }

  // Skipped while paused. The forced upgrade takes priority. Next comes a new-version prompt that
  // has not been shown yet, and last an install prompt for a downloaded version that has not been
  // prompted yet.
  private void checkUpgradeInfo() {
    if (!isPaused()) {
      UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
      if (upgradeService.mustForceUpgrade()) {
        showForceUpgradeInstallDialog(upgradeService.getProcessingForceUpgradeInfo());
      } else if (upgradeService.hasNewAppVersion() && !upgradeService.hasNewAppVersionPrompt()) {
        showNewAppVersionDialog(upgradeService.getUpgradeInfo());
      } else if (upgradeService.hasNewAppVersion()
          && upgradeService.hasNewVersionDownloaded()
          && !upgradeService.hasNewVersionInstallPrompt()) {
        showNewAppInstallDialog(upgradeService.getUpgradeInfo());
      }
    }
  }

  // Sends the task to the background instead of finishing the activity, so the home screen stays
  // alive.
  @Override
  public void onBackPressed() {
    ActivityBackHelper.applyDarkStatusBar(this);
    //allow the root alert to be shown again
    rootAlertShown = false;
    moveTaskToBack(true);
  }

  // Creates a new re-download dialog on every call, since no field holds a reference to it.
  public void showReDownloadDialog() {
    final UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
    DialogFactory2.createTitledAlert(this, getString(R.string.text_notice),
            getString(R.string.file_error_prompt))
        .setNegativeButton(R.string.upgrade_not_reinstall, null)
        .setPositiveButton(R.string.upgrade_reinstall, new ReDownloadClickListener(this, upgradeService))
        .setOnDismissListener(new NewVersionPromptDismissListener(this, upgradeService))
        .show();
  }

  // All badge setters are null-guarded because the badge views are found only in initView.
  @Override
  public void updateMessageUnreadCount(int unreadCount) {
    if (messageRedPoint != null) {
      messageRedPoint.setNumber(unreadCount);
    }
  }

  @Override
  public void updateGuildRedPoint(boolean isVisible) {
    if (guildRedPoint != null) {
      guildRedPoint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void updateLiveRedPoint(boolean isVisible) {
    if (liveRedPoint != null) {
      liveRedPoint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void updateGameCirclesUnread(int unreadCount, boolean showRealUnreadCount) {
    if (gameCirclesRedPoint != null) {
      gameCirclesRedPoint.setNumber(unreadCount);
      // A zero or negative count fully clears the badge only when showRealUnreadCount is true.
      if (unreadCount <= 0 && showRealUnreadCount) {
        gameCirclesRedPoint.clear();
      }
    }
  }

  @Override
  public void updateMySelfRedPoint(boolean isVisible) {
    if (mySelfRedPoint != null) {
      mySelfRedPoint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  // Index 3 is the tab that checkCurrentItem gives extra sub-index styling; like isInGuildTab,
  // this needs initView to have run.
  public boolean isInHCtab() {
    return viewPager.getCurrentItem() == 3;
  }
}
