/*
 * Keeps the home screen's badges in step with several services. While the view is shown it listens
 * to chat, guild, game-circle, discovery, upgrade, mission and plugin events, and each handler
 * recomputes one badge by querying its service and passing the result to the callback. onShow
 * refreshes every badge before registering, so the first state does not wait for an event; onHide
 * drops all handlers at once by their source.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.chatinfo.IChatInfoEvent;
import com.rennonix.ga.service.discovery.notification.IDiscoveryNotificationEvent;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent.IGameCircleReadMessage;
import com.rennonix.ga.service.guild.IGuildEvent.GuildUpdateEvent;
import com.rennonix.ga.service.mission.IMissionEvent.IMissionUpdateEvent;
import com.rennonix.ga.service.plugin.IPluginLoadEvent;
import com.rennonix.ga.service.util.IUpgradeEvent.IUpgradeNewAppVersionEvent;
import com.rennonix.ga.service.util.IUpgradeEvent.IUpgradeNewAppVersionReadEvent;

import java.util.List;

public class HomeMessageBadgeController implements ViewLifecycleCallback {
    /**
     * Log tag taken from the runtime class's simple name, so subclasses log under their own name.
     */
    protected String tag;
    private IChatInfoEvent chatInfoEvent;
    private GuildUpdateEvent guildUpdateEvent;
    private IGameCircleReadMessage gameCircleReadEvent;
    private IDiscoveryNotificationEvent discoveryNotificationEvent;
    private IUpgradeNewAppVersionEvent newAppVersionEvent;
    private IMissionUpdateEvent missionUpdateEvent;
    private IUpgradeNewAppVersionReadEvent newAppVersionReadEvent;
    private IPluginLoadEvent pluginLoadEvent;
    private HomeBadgeCallback callback;

    /**
     * The eight handlers are created once and reused, so every show registers the same objects.
     */
    public HomeMessageBadgeController(HomeBadgeCallback callback) {
        this.tag = getClass().getSimpleName();
        this.chatInfoEvent = new ChatListListener(this);
        this.guildUpdateEvent = new GuildUpdateListener(this);
        this.gameCircleReadEvent = new GameCircleReadListener(this);
        this.discoveryNotificationEvent = new DiscoveryNotificationListener(this);
        this.newAppVersionEvent = new NewAppVersionListener2(this);
        this.missionUpdateEvent = new MissionUpdateListener(this);
        this.newAppVersionReadEvent = new UpgradeVersionListener(this);
        this.pluginLoadEvent = new PluginLoadListener(this);
        this.callback = callback;
    }

    @Override
    public void onShow() {
        // Refreshing first covers changes made while hidden, when no handlers were registered.
        refreshAllBadges();
        registerEvents();
    }

    private void refreshAllBadges() {
        updateMessageBadge();
        updateGuildBadge();
        updateGameCircleBadge();
        updateLiveBadge();
        updateMySelfBadge();
    }

    final void updateMessageBadge() {
        this.callback.updateMessageUnreadCount(countUnreadChats());
    }

    final void updateGuildBadge() {
        // The red point is on when not all updates of the user's guild are read.
        this.callback.updateGuildRedPoint(!ManagerProxy.getManager(GuildService.class).isMyGuildAllUpdateRead());
    }

    final void updateGameCircleBadge() {
        int count = 0;
        // Type 4 shows a count; types 2 and -1 show only a dot; any other type shows neither, with
        // count 0.
        int type = ManagerProxy.getManager(DiscoveryService.class).getTabDiscoveryNotifyType();
        boolean hasUnread = false;
        if (type == 4) {
            count = ManagerProxy.getManager(DiscoveryService.class).getUnReadMessageCount();
        } else if (type == 2 || type == -1) {
            hasUnread = true;
        }
        this.callback.updateGameCirclesUnread(count, hasUnread);
    }

    private void updateLiveBadge() {
        // The live badge is refreshed only on show; no handler in this class calls this.
        this.callback.updateLiveRedPoint(TeamVoiceGuidePrefs.shouldShowLiveRedPoint());
    }

    final void updateMySelfBadge() {
        this.callback.updateMySelfRedPoint(hasNewAppUpdate());
    }

    private int countUnreadChats() {
        int unread = 0;
        List<SessionItem> sessions = ManagerProxy.getManager(ChatListApi.class).getChatList();
        // Sums each session's order field as its unread count, skipping sessions whose account the
        // no-disturb service reports as muted. Example: orders 3 and 2 with the second muted give
        // 3.
        for (int i = 0; i < sessions.size(); i++) {
            SessionItem session = sessions.get(i);
            if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(session.account)) {
                unread += session.order;
            }
        }
        return unread;
    }

    /**
     * True when a new app version exists and is unread; otherwise falls back to whether missions
     * have an update.
     */
    private boolean hasNewAppUpdate() {
        UpgradeService upgradeService = ManagerProxy.getManager(UpgradeService.class);
        if (upgradeService.hasNewAppVersion() && !upgradeService.hasNewAppVersionRead()) {
            return true;
        }
        return ManagerProxy.getManager(MissionApi.class).hasUpdate();
    }

    @Override
    public void onHide() {
        unregisterEvents();
    }

    /**
     * Nothing to do on refresh; badges change through events while shown.
     */
    @Override
    public void onRefresh() {
    }

    private void registerEvents() {
        Log.i(this.tag, "addEvents");
        EventCenter.addHandlerWithSource(this, this.chatInfoEvent);
        EventCenter.addHandlerWithSource(this, this.guildUpdateEvent);
        EventCenter.addHandlerWithSource(this, this.gameCircleReadEvent);
        EventCenter.addHandlerWithSource(this, this.discoveryNotificationEvent);
        EventCenter.addHandlerWithSource(this, this.newAppVersionEvent);
        EventCenter.addHandlerWithSource(this, this.missionUpdateEvent);
        EventCenter.addHandlerWithSource(this, this.newAppVersionReadEvent);
        EventCenter.addHandlerWithSource(this, this.pluginLoadEvent);
    }

    private void unregisterEvents() {
        Log.i(this.tag, "removeEvents");
        // Removes every handler added with this object as source, so all eight go together.
        EventCenter.removeSource(this);
    }
}
