/*
 * Checks under Robolectric what the manifest's Application does at start-up, with the runner
 * creating that Application before each test. One test looks up every key of MANAGERS through
 * ManagerProxy and demands the exact listed class. The other two read the recorded service starts
 * in order from the application's shadow. The first must be a plain NotifyService start with no
 * action, the second a NotifyService start asking it to start FloatInterfaceService and keep it
 * alive.
 */
package com.rennonix.ga.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.service.network.NotifyService;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.*;

/**
 * The Application from the manifest starts by itself in the main process: every manager that
 * AppManagerLoader and BizManagerLoader register is found, and the services are started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Key, then the implementation each loader registers for it. */
    private static final Class<?>[][] MANAGERS = {
            // AppManagerLoader
            {AccountService.class, LoginManager2.class},
            {INetworkManager.class, NetworkManager.class},
            {NoDisturbService.class, ContactConfigManager.class},
            {VerifyCodeService.class, VerifyCodeProtocol.class},
            {PhoneRegisterService.class, RegisterProtocol.class},
            {UserSettings.class, UserConfigManager.class},
            {GuildSessionManager.class, ImageManagerImpl.class},
            {UpgradeEventListener.class, CrashReporter2.class},
            // BizManagerLoader
            {TimeService.class, TimeSyncManager.class},
            {GrowInfoService.class, GrowInfoModule.class},
            {UpgradeService.class, UpgradeManager.class},
            {CircleConfigProvider.class, CloudConfigManager.class},
            {ContactService.class, ContactManager.class},
            {ChatService.class, ChatMessageManager.class},
            {TeamVoiceService.class, TeamVoiceManager.class},
            {VoiceManager.class, VoiceManager2.class},
            {GuildService.class, GuildManager.class},
            {GroupService.class, TempGroupManager.class},
            {IUserInfoModifyManager.class, UserInfoModifier.class},
            {GameService.class, GameManager.class},
            {ContactDetailService.class, StrangerManager.class},
            {GuildGameService.class, GuildGameManager.class},
            {GuildGroupService.class, GuildGroupManager.class},
            {GuildAlbumService.class, GuildAlbumManager.class},
            {OfficialAccountService.class, OfficialAccountManager.class},
            {DiscoveryService.class, GameCircleNotifyModule.class},
            {TableComponentProvider.class, StringTableSync.class},
            {InterestGroupService.class, InterestGroupManager.class},
            {GameDownloadManager3.class, GameDownloadManager.class},
            {LotteryStageApi.class, RedPacketManager.class},
            {RechargeLotteryService.class, RechargeLotteryService2.class},
            {ChatListApi.class, ChatListManager.class},
            {GiftPackageService.class, GiftPackageManager.class},
            {GroupBulletinApi.class, GroupBulletinService.class},
            {CircleService.class, GameCircleManager.class},
            {GuildRecruitApi.class, GuildRecruitService.class},
            {MissionApi.class, MissionManagerImpl.class},
            {ActivityService.class, OperationActivityManager.class},
            {ImageLoader2.class, FaceIconManager.class},
            {FileCacheService.class, FileCacheManager.class},
            {ChannelService2.class, ChannelManager2.class},
            {PluginApi.class, PluginManagerImpl.class},
            {ChannelService.class, GuildChannelManager.class},
            {ChannelListService.class, ChannelListHandler.class},
            {ChannelMicService.class, ChannelManager.class},
            {IMServiceHolder.class, DatabaseManager.class},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void everyRegisteredManagerIsFound() {
        // Confirms the runner created the manifest's own Application class, not a default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameAsstApplication);
        for (Class<?>[] entry : MANAGERS) {
            // The cast to Class<ServiceBase> is unchecked, as the annotation on the method says,
            // and only fits getManager's parameter; it checks nothing at run time.
            Object manager = ManagerProxy.getManager((Class<ServiceBase>) entry[0]);
            assertNotNull(entry[0].getSimpleName(), manager);
            // assertSame on the classes demands the exact implementation, so a subclass of the
            // listed class also fails; the key's simple name is the failure message.
            assertSame(entry[0].getSimpleName(), entry[1], manager.getClass());
        }
    }

    @Test
    public void notifyServiceIsStarted() {
        // getNextStartedService takes the oldest recorded start off the queue, so this is the
        // first service the Application started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), NotifyService.class), intent.getComponent());
        // The missing action tells this plain start apart from the keep-alive start that follows
        // it.
        assertNull(intent.getAction());
    }

    @Test
    public void floatInterfaceServiceIsKeptAlive() {
        // Discards the first start, the plain one checked by notifyServiceIsStarted, so the next
        // read is the second start.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), NotifyService.class), intent.getComponent());
        assertEquals("com.rennonix.ga.service.network.action.startTargetServiceAndKeepAlive", intent.getAction());
        // The component extra names the service NotifyService is asked to start and keep alive; it
        // must be this package's FloatInterfaceService.
        ComponentName kept = intent.getParcelableExtra("com.rennonix.ga.service.network.extra.componentName");
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), FloatInterfaceService.class), kept);
    }
}
