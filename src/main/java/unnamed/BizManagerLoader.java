/*
 * Registers the business-level services into a Manager registry, each under an interface class key
 * with a freshly built implementation. ManagerProxy runs it at startup and again on a new
 * BizManager after logout, so every run creates new instances. Those that take a Context get the
 * one ManagerProxy.initialize stored. ManagerProxy.getManager checks the base registry filled by
 * AppManagerLoader first, so a key registered there hides the same key here.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

public class BizManagerLoader
  implements ManagerLoader
{
  /**
   * Kept only to pass into the constructors below that take a Context.
   */
  private Context context;

  public BizManagerLoader(Context context)
  {
    this.context = context;
  }

  @Override
  public void loadManagers(Manager manager)
  {
    Log.i("BizMgrLoader", "load biz managers begin");

    // Each key is the class callers pass to ManagerProxy.getManager to fetch the instance given
    // with it.
    manager.addManager(TimeService.class, new TimeSyncManager(this.context));
    manager.addManager(GrowInfoService.class, new GrowInfoModule());
    manager.addManager(UpgradeService.class, new UpgradeManager(this.context));
    manager.addManager(CircleConfigProvider.class, new CloudConfigManager());
    manager.addManager(ContactService.class, new ContactManager());
    manager.addManager(ChatService.class, new ChatMessageManager());

    manager.addManager(TeamVoiceService.class, new TeamVoiceManager(this.context));
    // VoiceManager is itself the key here, with a VoiceManager2 as the registered instance.
    manager.addManager(VoiceManager.class, new VoiceManager2(this.context));
    manager.addManager(GuildService.class, new GuildManager());
    manager.addManager(GroupService.class, new TempGroupManager());

    manager.addManager(IUserInfoModifyManager.class, new UserInfoModifier());
    manager.addManager(GameService.class, new GameManager(this.context));
    manager.addManager(ContactDetailService.class, new StrangerManager());
    manager.addManager(GuildGameService.class, new GuildGameManager(this.context));
    manager.addManager(GuildGroupService.class, new GuildGroupManager());
    manager.addManager(GuildAlbumService.class, new GuildAlbumManager());
    manager.addManager(OfficialAccountService.class, new OfficialAccountManager());
    manager.addManager(DiscoveryService.class, new GameCircleNotifyModule());
    manager.addManager(TableComponentProvider.class, new StringTableSync());
    manager.addManager(InterestGroupService.class, new InterestGroupManager());
    manager.addManager(GameDownloadManager3.class, new GameDownloadManager(this.context));
    manager.addManager(LotteryStageApi.class, new RedPacketManager());
    manager.addManager(RechargeLotteryService.class, new RechargeLotteryService2());
    manager.addManager(ChatListApi.class, new ChatListManager());
    manager.addManager(GiftPackageService.class, new GiftPackageManager());
    manager.addManager(GroupBulletinApi.class, new GroupBulletinService());
    manager.addManager(CircleService.class, new GameCircleManager(this.context));
    manager.addManager(GuildRecruitApi.class, new GuildRecruitService(this.context));
    manager.addManager(MissionApi.class, new MissionManagerImpl());
    manager.addManager(ActivityService.class, new OperationActivityManager());
    // MemoryTrimmer fetches this entry by ImageLoader2 and calls clearAllImages on it at the
    // background trim level.
    manager.addManager(ImageLoader2.class, new FaceIconManager(this.context));
    manager.addManager(FileCacheService.class, new FileCacheManager());

    manager.addManager(ChannelService2.class, new ChannelManager2(this.context));
    // ManagerProxy.onResponse sends commands 10001 through 19998 to the instance under PluginApi,
    // casting it to PluginManager2.
    manager.addManager(PluginApi.class, new PluginManagerImpl(this.context));
    // ChannelService2, ChannelService, ChannelListService and ChannelMicService are separate keys, each
    // with its own implementation.
    manager.addManager(ChannelService.class, new GuildChannelManager());
    manager.addManager(ChannelListService.class, new ChannelListHandler());
    manager.addManager(ChannelMicService.class, new ChannelManager());

    manager.addManager(IMServiceHolder.class, new DatabaseManager(this.context));

    Log.i("BizMgrLoader", "load biz managers end");
  }
}
