/*
 * Shows a plugin-driven tab inside the home screen: it reads the plugin's status from PluginApi
 * and turns it into one of three views, a spinning loading image, a button bar with message, tip
 * and action button, or a child content fragment supplied by the plugin. onResume decides whether
 * to only redraw the status or to show or load the content, and it registers the two plugin event
 * listeners. updateDisplayStatus is the central renderer; loads and upgrades are started through
 * PluginApi with callback objects that receive this fragment and reach back in through the static
 * accessors at the bottom. The flags animationShowing, buttonBarShown and contentShown record what
 * is on screen and steer later branches. The views are looked up in onCreateView, and the show and
 * hide helpers skip their work while those views are still null.
 */
package com.rennonix.ga.client.happycity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;
import com.rennonix.ga.service.plugindelegate.IPluginEvent;

import java.util.List;

import unnamed.AccountUtils;
import unnamed.HappyCityLoadCallback;
import unnamed.HappyCityReloadCallback;
import unnamed.HappyCityTabListener;
import unnamed.HappyCityPluginLoadListener;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.INetworkManager;
import unnamed.NetworkType;
import unnamed.PluginApi;
import unnamed.PluginStatus;
import unnamed.TeamVoiceGuidePrefs;

/**
 * The action button is the only view wired to this click listener; the progress button only shows
 * text.
 */
public class HappyCityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Plugin-supplied content fragment. It is null until the LOADED branch of updateDisplayStatus
     * creates it, and showOrLoadContent checks it to choose between showing this fragment and
     * starting a plugin load.
     */
    public Fragment contentFragment;
    /**
     * Title bar of the host activity; refreshTabs fills it with the plugin's tab array.
     */
    public TitleBarView titleBar;
    Button actionButton;
    LinearLayout buttonBar;
    RelativeLayout loadingLayout;
    ImageView loadingImage;
    Button progressButton;
    TextView statusText;
    TextView messageText;
    TextView tipText;
    /**
     * Last status this fragment recorded. onResume overwrites it, and updateDisplayStatus compares
     * against it and writes it back only for CHECKING_UPGRADE, DOWNLOAD_FAILED and LOADED.
     */
    PluginStatus pluginStatus = PluginStatus.CHECKING_UPGRADE;
    /**
     * Kept across view recreation so the inflated layout is built once per fragment instance.
     */
    private View rootView;
    private final String moduleName = "hc";
    private final String loadAction = "load";
    private final String blockAction = "block";
    private boolean loadingContent = false;
    /**
     * True while the rotate animation runs on loadingImage; set only by showLoadingAnimation and
     * hideLoadingAnimation.
     */
    private boolean animationShowing = false;
    /**
     * Mirrors whether buttonBar is visible; onClick ignores taps unless it is true.
     */
    private boolean buttonBarShown = false;
    /**
     * True once the content fragment has been committed into the container, false again after
     * removeChildFragments removes a child.
     */
    private boolean contentShown = false;
    /**
     * Both listeners are registered with this fragment as their source in onResume.
     */
    private IPluginEvent pluginEventListener = new HappyCityTabListener(this);
    private IPluginLoadEvent pluginLoadListener = new HappyCityPluginLoadListener(this);

    public static HappyCityFragment newInstance() {
        return new HappyCityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the host is a BaseTitleActivity; any other host fails this cast with a
        // ClassCastException.
        titleBar = ((BaseTitleActivity) getActivity()).getTitleBar();
        if (rootView == null) {
            // Inflated only on the first call; later calls reuse the same view tree.
            rootView = inflater.inflate(R.layout.happy_city, container, false);
        } else {
            // A reused view may still be attached to its old container, and Android refuses to add
            // a view that already has a parent, so it is detached before being returned.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        // Loading layout and button bar start hidden, so nothing shows until onResume or a status
        // change picks a state.
        loadingLayout.setVisibility(View.INVISIBLE);
        buttonBar = (LinearLayout)rootView.findViewById(R.id.ll_button_bar);
        buttonBar.setVisibility(View.INVISIBLE);
        loadingImage = (ImageView)rootView.findViewById(R.id.loading_gif);
        progressButton = (Button)rootView.findViewById(R.id.status_progress);
        actionButton = (Button)rootView.findViewById(R.id.status_action);
        actionButton.setOnClickListener(this);
        statusText = (TextView)rootView.findViewById(R.id.tv_status);
        messageText = (TextView)rootView.findViewById(R.id.tv_message);
        tipText = (TextView)rootView.findViewById(R.id.tv_tip);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.status_action) {
            // Taps are only acted on while the button bar is on screen; otherwise a load or check
            // is running.
            if (!buttonBarShown) {
                Log.v(tag, "status error, plugin is working");
            } else {
                // Status is read fresh from PluginApi at tap time, not taken from the cached
                // pluginStatus.
                PluginStatus status = getCurrentStatus();
                switch (status) {
                    case NOT_DOWNLOAD_YET:
                    case NEED_UPGRADE:
                    case DOWNLOAD_FAILED:
                    case APK_NOT_FOUND:
                        // All four of these statuses clear any child fragments and then take the
                        // upgrade path (upgradePlugin), including a plugin that was never
                        // downloaded.
                        removeChildFragments();
                        loadContentFragment(true);
                        break;
                    case CONFIG_FAIL:
                        // Retrying a config failure asks PluginApi to refresh the plugin config;
                        // the display changes only when a new status reaches updateDisplayStatus.
                        ManagerProxy.getManager(PluginApi.class).refreshPluginConfig(11);
                        break;
                    // While upgrading or downloading, the bar shows the progress button and taps
                    // do nothing.
                    case UPGRADING:
                        break;
                    case DOWNLOADING:
                        break;
                    case FAIL:
                    case DISABLE:
                        // The feedback action: a chat with customer service, as the float voice
                        // help page opens.
                        NavigationUtil.startChattingActivityWithAccount(getActivity(), AccountUtils.CUSTOMER_SERVICE_ACCOUNT);
                        break;
                    case CHECKING_UPGRADE:
                    case CONFIG_DOWNLOADING:
                    case LOADING:
                    case LOADED:
                    case NOT_EXISTS:
                    case READY:
                    default:
                        // These statuses never show a clickable retry or upgrade button, so a tap
                        // here is only logged.
                        Log.d(tag, "Btn onClick wrong status " + status);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached status is refreshed before any branch below compares against it.
        pluginStatus = getCurrentStatus();
        Log.v(tag, "onResume --> current Status" + pluginStatus);

        // Not loaded or not ready: only redraw the status. Loaded and ready: either apply an
        // already downloaded upgrade, or show or load the content.
        if(!ManagerProxy.getManager(PluginApi.class).isPluginLoaded(11)
           || !this.isPluginReady2()) {
            //hc插件未加载或者hc插件处于未准备状态
            updateDisplayStatus();
        } else {
            if(ManagerProxy.getManager(PluginApi.class).isPluginNeedUpgrade(11)
               && isNewVersionDownloaded()) {
                //插件需要升级，指定的版本已经下载完毕
                removeChildFragments();
                loadContentFragment(true);
            }
            else {
                showOrLoadContent(false);
            }
        }
        // Listeners are added on each resume, after the display has been set up.
        EventCenter.addHandlerWithSource(this,pluginEventListener);
        EventCenter.addHandlerWithSource(this, pluginLoadListener);
        // Tabs are refreshed whenever the plugin is loaded, whichever branch above ran.
        if(ManagerProxy.getManager(PluginApi.class).isPluginLoaded(11)) {
            //如果插件加载完毕，刷新Tab
            refreshTabs();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the tab becomes visible: if the prefs say the live red point should show, it
        // is marked shown and the home activity's badge is cleared.
        if (isVisibleToUser) {
            // 是否需要消除小红点
            boolean shouldShowLiveRedPoint = TeamVoiceGuidePrefs.shouldShowLiveRedPoint();
            if (shouldShowLiveRedPoint) {
                TeamVoiceGuidePrefs.markLiveRedPointShown();
                clearLiveRedPoint();
            }
        }
    }

    private void clearLiveRedPoint() {
        FragmentActivity act = getActivity();
        // Only a HomeActivity host has the red point to update; other hosts are left alone.
        if (act != null && act instanceof HomeActivity) {
            ((HomeActivity) act).updateLiveRedPoint(false);
        }
    }

    /**
     * Returns at once while the fragment is paused, then switches on a freshly read status. Error
     * and prompt statuses fill messageText and tipText and show the button bar, checking and
     * loading statuses show the spinner, and READY and LOADED move toward showing content.
     */
    private void updateDisplayStatus() {
        if (this.isPaused()) {
            Log.v(tag, "updateHappyCityDisplayStatus Activity is Paused");
            return;
        }
        PluginStatus newStatus = getCurrentStatus();
        Log.v(tag, "updateHappyCityDisplayStatus --> new:" + newStatus + " old:" + pluginStatus);
        switch (newStatus) {
            case NOT_DOWNLOAD_YET:
                if (!this.contentShown) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    messageText.setText(R.string.happy_city_need_upgrade);
                    // Each status that suggests a download adds a not-on-wifi tip when the network
                    // type is not WIFI and clears the tip otherwise.
                    if (!isOnWifi()) {
                        tipText.setText(R.string.happy_city_not_in_wifi_tips);
                    } else {
                        tipText.setText("");
                    }
                    progressButton.setVisibility(View.GONE);
                    actionButton.setText(R.string.app_upgrade);
                    actionButton.setVisibility(View.VISIBLE);
                    progressButton.setClickable(true);
                    showButtonBar();
                }
                break;
            case NEED_UPGRADE:
                // If the new version is already downloaded, the upgrade is applied straight away
                // with no prompt; otherwise the user is offered the upgrade button.
                if (isNewVersionDownloaded()) {
                    loadContentFragment(true);
                }else {
                    loadingLayout.setVisibility(View.GONE);
                    messageText.setText(R.string.happy_city_need_upgrade);
                    if (!isOnWifi()) {
                        tipText.setText(R.string.happy_city_not_in_wifi_tips);
                    } else {
                        tipText.setText("");
                    }
                    progressButton.setVisibility(View.GONE);
                    actionButton.setText(R.string.app_upgrade);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setClickable(true);
                    showButtonBar();
                }
                break;
            case CHECKING_UPGRADE:
                if (!this.contentShown) {
                    // Either way the spinner is restarted: a running animation is cleared first,
                    // the button bar is hidden and the checking text is set. When the status has
                    // changed, it is recorded before that.
                    if (pluginStatus == newStatus) {
                        if (animationShowing) {
                            hideLoadingAnimation();
                        }
                        hideButtonBar();
                        statusText.setText(R.string.checking_upgrade);
                        showLoadingAnimation();
                        // Visible content is left untouched while an update check runs in the
                        // background.
                        loadingLayout.setVisibility(View.VISIBLE);
                    } else {
                        pluginStatus = newStatus;
                        if (animationShowing) {
                            hideLoadingAnimation();
                        }
                        hideButtonBar();
                        statusText.setText(R.string.checking_upgrade);
                        showLoadingAnimation();
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d(tag, "live show is showing and checking update");
                }
                break;
            case APK_NOT_FOUND:
                loadingLayout.setVisibility(View.INVISIBLE);
                messageText.setText(R.string.launch_plugin_fail);
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.plugin_retry);
                actionButton.setVisibility(View.VISIBLE);
                progressButton.setClickable(true);
                showButtonBar();
                break;
            case CONFIG_FAIL:
                loadingLayout.setVisibility(View.INVISIBLE);
                messageText.setText(R.string.fail_download_config);
                if (!isOnWifi()) {
                    tipText.setText(R.string.happy_city_not_in_wifi_tips);
                } else {
                    tipText.setText("");
                }
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.plugin_retry);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickable(true);
                showButtonBar();
                break;
            case UPGRADING:
                loadingLayout.setVisibility(View.INVISIBLE);
                messageText.setText(R.string.happy_city_upgrading);
                if (!isOnWifi()) {
                    tipText.setText(R.string.happy_city_upgrade_not_wifi);
                } else {
                    tipText.setText("");
                }
                actionButton.setVisibility(View.GONE);
                progressButton.setClickable(false);
                progressButton.setText(R.string.happy_city_upgrading);
                progressButton.setVisibility(View.VISIBLE);
                showButtonBar();
                break;
            case DOWNLOADING:
                // Without content the download progress bar is shown. With content it is shown
                // only if the plugin is not ready, so ready content stays on screen while a
                // download runs.
                if (!this.contentShown) {
                    if (animationShowing) {
                        hideLoadingAnimation();
                    }
                    messageText.setText(R.string.happy_city_need_upgrade);
                    if (!isOnWifi()) {
                        tipText.setText(R.string.happy_city_not_in_wifi_tips);
                    } else {
                        tipText.setText("");
                    }
                    actionButton.setVisibility(View.GONE);
                    progressButton.setClickable(false);
                    progressButton.setText(R.string.happy_city_plugin_downloading);
                    progressButton.setVisibility(View.VISIBLE);
                    showButtonBar();
                } else {
                    if (!this.isPluginReady2()) {
                        if (animationShowing) {
                            hideLoadingAnimation();
                        }
                        messageText.setText(R.string.happy_city_need_upgrade);
                        if (!isOnWifi()) {
                            tipText.setText(R.string.happy_city_not_in_wifi_tips);
                        } else {
                            tipText.setText("");
                        }
                        actionButton.setVisibility(View.GONE);
                        progressButton.setClickable(false);
                        progressButton.setText(R.string.happy_city_plugin_downloading);
                        progressButton.setVisibility(View.VISIBLE);
                        showButtonBar();
                    }
                }
                break;
            case DOWNLOAD_FAILED:
                loadingLayout.setVisibility(View.INVISIBLE);
                messageText.setText(R.string.happy_city_plugin_download_fail);
                if (!isOnWifi()) {
                    tipText.setText(R.string.happy_city_not_in_wifi_tips);
                } else {
                    tipText.setText("");
                }
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.plugin_retry);
                actionButton.setVisibility(View.VISIBLE);
                progressButton.setClickable(true);
                showButtonBar();
                // Recorded so that onResume and later redraws start from the failed state.
                pluginStatus = PluginStatus.DOWNLOAD_FAILED;
                break;
            case CONFIG_DOWNLOADING:
                // Spinner is shown only when no content is visible and the plugin is not yet
                // ready; otherwise this status changes nothing.
                if (!this.contentShown) {
                    if (!this.isPluginReady2()) {
                        if (animationShowing) {
                            hideLoadingAnimation();
                        }
                        hideButtonBar();
                        statusText.setText(R.string.checking_upgrade);
                        showLoadingAnimation();
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOADING:
                hideButtonBar();
                statusText.setText(R.string.loading_plugin);
                showLoadingAnimation();
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case READY:
            	// Does nothing unless the user is on the tab or the plugin is already loaded.
            	if (!this.isInHCtab()
                        && !ManagerProxy.getManager(PluginApi.class).isPluginLoaded(11)) {
                	break;
                }
                // With content visible, a pending upgrade goes through showOrLoadContent(true).
                // That re-shows the existing fragment if one is set, or starts upgradePlugin if it
                // is null.
                if (this.contentShown) {
                    if (ManagerProxy.getManager(PluginApi.class).isPluginNeedUpgrade(11)) {
                        //如果插件处于READY状态，并且下载的最新版尚未加载,此时只是显示新版本的内容
                        showOrLoadContent(true);
                    }
                }
                else {
                    // Without content, it acts only if the spinner or the button bar is visible;
                    // with neither on screen this branch changes nothing.
                    if (animationShowing) {
                        hideLoadingAnimation();
                        showOrLoadContent(false);
                    } else {
                        if (buttonBarShown) {
                            hideButtonBar();
                            showOrLoadContent(false);
                        }
                    }
                }
                break;
            case LOADED:
                Log.i(tag, "init HC Tab tool bar");
                // The content fragment is created once, and only when the user is on the tab and
                // the plugin is ready. The tabs, cached status and pending jump are handled even
                // when it already exists.
                if (contentFragment == null) {
                    if (isInHCtab() && isPluginReady2()) {
                        contentFragment = ManagerProxy.getManager(PluginApi.class).startFragment(11);
                        showContentFragment();
                    }
                }
                refreshTabs();
                pluginStatus = PluginStatus.LOADED;
                // Runs after the tabs are applied, so a jump url from the launching intent is
                // handled once the plugin is loaded.
                jumpIfNeeded();
                break;
            case DISABLE:
                // DISABLE and FAIL render the same blocked message; the action button opens the
                // customer service chat in onClick.
                Log.v(tag, "!!!!DISABLE!!!!");
                if (animationShowing) {
                    hideLoadingAnimation();
                }
                messageText.setText(R.string.plugin_blocked);
                tipText.setText("");
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.give_feedback);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickable(true);
                showButtonBar();
                break;
            case FAIL:
                if (animationShowing) {
                    hideLoadingAnimation();
                }
                messageText.setText(R.string.plugin_blocked);
                tipText.setText("");
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.give_feedback);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickable(true);
                showButtonBar();
                Log.v(tag, "!!!!FAIL!!!!");
                break;
            case NOT_EXISTS:
                Log.v(tag, "!!!!Plugin NOT_EXIST!!!!");
                if (animationShowing) {
                    hideLoadingAnimation();
                }
                messageText.setText(R.string.launch_plugin_fail);
                // Same retry layout as APK_NOT_FOUND, plus the network tip.
                if (!this.isOnWifi()) {
                    tipText.setText(R.string.happy_city_not_in_wifi_tips);
                } else {
                    tipText.setText("");
                }
                progressButton.setVisibility(View.GONE);
                actionButton.setText(R.string.plugin_retry);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickable(true);
                showButtonBar();
                break;
            default:
                break;
        }
    }

    /**
     * remove fragments need to clear at the first
     */
    private void removeChildFragments() {
        // Child fragments are cleared before a new load or upgrade, and before state is saved.
        List<Fragment> clearFragments = getChildFragmentManager().getFragments();
        if (!ListUtils.isEmpty(clearFragments)) {
            for (Fragment fragment : clearFragments) {
                Log.i(tag, "remove %s", fragment);
                // The list is checked for null entries; contentShown is reset only when a real
                // fragment is removed.
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through even when state has
                    // already been saved, where a plain commit would throw.
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    this.contentShown = false;
                }
            }
        }
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        // Returns true to the base class for every instance.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("dev.debug", "onViewCreated");
    }
    /**
     * Does nothing before onCreateView has bound the views. The rotate animation is loaded anew on
     * each call.
     */
    private void showLoadingAnimation() {
        if (loadingImage != null && loadingLayout != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.view_rotate);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(anim);
            this.animationShowing = true;
        }
    }

    /**
     * Uses GONE, unlike the INVISIBLE set in onCreateView, so the layout takes no space once
     * loading ends.
     */
    private void hideLoadingAnimation() {
        if (loadingImage != null && loadingLayout != null) {
            loadingImage.clearAnimation();
            loadingLayout.setVisibility(View.GONE);
            this.animationShowing = false;
        }
    }

    /**
     * Visibility and flag change together so onClick and updateDisplayStatus see the real bar
     * state.
     */
    private void showButtonBar() {
        if (buttonBar != null) {
            buttonBar.setVisibility(View.VISIBLE);
            buttonBarShown = true;
        }
    }

    private void hideButtonBar() {
        if (buttonBar != null) {
            buttonBar.setVisibility(View.GONE);
            buttonBarShown = false;
        }
    }

    /**
     * The spinner and bar are cleared, then a fresh spinner is started before the plugin call.
     * upgrade=false calls loadPlugin with a HappyCityLoadCallback, and upgrade=true calls
     * upgradePlugin with a HappyCityReloadCallback; both callbacks receive this fragment.
     */
    private void loadContentFragment(boolean upgrade) {
        loadingContent = false;
        Log.d(tag, "loadContentFragment isUpgrade: " + upgrade);
        if (animationShowing) {
            hideLoadingAnimation();
        }
        if (buttonBarShown) {
            hideButtonBar();
        }
        showLoadingAnimation();
        
        if (!upgrade) {
            //装载Fragment
            ManagerProxy.getManager(PluginApi.class).loadPlugin(getActivity(),
                11, new HappyCityLoadCallback(this, this));
        }
        else {
            ManagerProxy.getManager(PluginApi.class).upgradePlugin(getActivity(),
                11, new HappyCityReloadCallback(this, this));
        }
        loadingContent = false;
    }

    private void refreshTabs() {
        if (titleBar != null) {
            PluginApi pluginApi = ManagerProxy.getManager(PluginApi.class);
            int curTabIndex = pluginApi.getPluginCurrentTabIndex(11);
            // A negative index from the plugin is clamped, e.g. -1 becomes 0, so the first tab is
            // selected.
            if (curTabIndex < 0) {
                Log.w(tag, "curTabIndex %d invalid, force to 0", curTabIndex);
                curTabIndex = 0;
            }
            // Skipped when there is no title bar; the tab array and index both come from
            // PluginApi.
            titleBar.applyItems(pluginApi.getInitTabArray(11), curTabIndex);
        }
    }

    /**
     * Needs a non-null contentFragment. It clears the spinner and bar, then replaces the
     * container's content with a plain commit(), so it has to run before state is saved.
     */
    private void showContentFragment() {
        hideLoadingAnimation();
        hideButtonBar();
        Log.i(tag, "setContentFragment");
        getChildFragmentManager().beginTransaction().
            replace(R.id.fl_fragment_content, contentFragment).commit();
        contentShown = true;
    }

    private boolean isOnWifi() {
        // Only WIFI counts; every other network type gets the not-on-wifi tip.
        return ManagerProxy.getManager(INetworkManager.class).getNetworkState() == NetworkType.WIFI;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Child fragments are removed before the base class saves state, so the plugin fragment is
        // not saved with it; contentShown goes false as a result.
        removeChildFragments();
        super.onSaveInstanceState(outState);
    }

    private PluginStatus getCurrentStatus() {
        // Every PluginApi call here passes the same argument 11.
        return ManagerProxy.getManager(PluginApi.class).getPluginStatus(11);
    }

    private boolean isNewVersionDownloaded() {
        return ManagerProxy.getManager(PluginApi.class).isNewVersionPluginDownloadedAlready(11);
    }

    private boolean isInHCtab() {
        // Assumes the host is a HomeActivity; other hosts fail this cast.
        return ((HomeActivity)this.getActivity()).isInHCtab();
    }

    private boolean isPluginReady2() {
        return ManagerProxy.getManager(PluginApi.class).isPluginReady(11);
    }

    /**
     * Synchronized on this fragment. An existing content fragment is just shown again; otherwise
     * children are cleared and a load (upgrade false) or upgrade (upgrade true) is started.
     */
    private synchronized void showOrLoadContent(boolean upgrade) {
        if (contentFragment != null) {
            //如果HC插件处于启动状态
            showContentFragment();
        } else {
            //如果HC插件处于未启动状态
            removeChildFragments();
            loadContentFragment(upgrade);
        }
    }
    /**
     * 如果有传递参数，继续跳转url
     */
    private void jumpIfNeeded() {
        // Reads "jump_url" and "from_page_type" from the launching intent; Bundle.getInt returns 0
        // when "from_page_type" is absent.
        Intent intent = getActivity().getIntent();
        if (intent.getExtras() != null) {
            String url = intent.getExtras().getString("jump_url");
            int fromPageType = intent.getExtras().getInt("from_page_type");
            if (!TextUtils.isEmpty(url)) {
                Log.d(tag, "jumpIfNeed to jump fromPageType " + fromPageType + "url " + url);
                // The plugin is started first and then asked to jump to the url; the extra is then
                // removed from the intent.
                ManagerProxy.getManager(PluginApi.class).
                        start(this.getContext(), 11);
                ManagerProxy.getManager(PluginApi.class).
                    toJump(this.getContext(), 11,
                            fromPageType, url);
                intent.removeExtra("jump_url");
            } else {
                Log.v(tag, "jumpIfNeed, jump url is empty");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Intent intent = getActivity().getIntent();
        //清除跳转url
        if (intent.getExtras() != null) {
            intent.getExtras().remove("jump_url");
        }
    }

    /**
     * Static accessors for the callbacks in unnamed.
     */
    public static String getLogTag(HappyCityFragment fragment) {
        // tag is inherited from BaseFragment, not declared in this class.
        return fragment.tag;
    }

    public static boolean isFragmentPaused(HappyCityFragment fragment) {
        return fragment.isPaused();
    }

    public static boolean isFragmentPluginReady(HappyCityFragment fragment) {
        return fragment.isPluginReady2();
    }

    public static void showContentFromFragment(HappyCityFragment fragment) {
        // Gives the callbacks a way to show the content fragment once it is set; the same
        // contentFragment rule applies.
        fragment.showContentFragment();
    }

    public static void refreshDisplayStatus(HappyCityFragment fragment) {
        // Entry point for the listeners and callbacks to redraw; the paused check inside
        // updateDisplayStatus still applies.
        fragment.updateDisplayStatus();
    }
}
