package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

/**
 * Registers the business managers, each keyed by the interface that callers pass to
 * ManagerProxy.getManager. ManagerProxy runs this again on every reload, so each call builds new
 * instances.
 */
public class BizManagerLoader
  implements ManagerLoader
{
  private Context context;

  public BizManagerLoader(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public void loadManagers(Manager paramManager)
  {
    Log.i("BizMgrLoader", "load biz managers begin");

    // Managers that take a context get the one held by this loader, which ManagerProxy captured in
    // initialize.
    paramManager.addManager(TimeService.class, new TimeSyncManager(this.context));
    paramManager.addManager(GrowInfoService.class, new GrowInfoModule());
    paramManager.addManager(UpgradeService.class, new UpgradeManager(this.context));
    paramManager.addManager(CircleConfigProvider.class, new CloudConfigManager());
    paramManager.addManager(ContactService.class, new ContactManager());
    paramManager.addManager(ChatService.class, new ChatMessageManager());

    paramManager.addManager(TeamVoiceService.class, new TeamVoiceManager(this.context));
    paramManager.addManager(VoiceManager.class, new VoiceManager2(this.context));
    paramManager.addManager(GuildService.class, new GuildManager());
    paramManager.addManager(GroupService.class, new TempGroupManager());

    paramManager.addManager(IUserInfoModifyManager.class, new UserInfoModifier());
    paramManager.addManager(GameService.class, new GameManager(this.context));
    paramManager.addManager(ContactDetailService.class, new StrangerManager());
    paramManager.addManager(GuildGameService.class, new GuildGameManager(this.context));
    paramManager.addManager(GuildGroupService.class, new GuildGroupManager());
    paramManager.addManager(GuildAlbumService.class, new GuildAlbumManager());
    paramManager.addManager(OfficialAccountService.class, new OfficialAccountManager());
    paramManager.addManager(DiscoveryService.class, new GameCircleNotifyModule());
    paramManager.addManager(TableComponentProvider.class, new StringTableSync());
    paramManager.addManager(InterestGroupService.class, new InterestGroupManager());
    paramManager.addManager(GameDownloadManager3.class, new GameDownloadManager(this.context));
    paramManager.addManager(LotteryStageApi.class, new RedPacketManager());
    paramManager.addManager(RechargeLotteryService.class, new RechargeLotteryService2());
    paramManager.addManager(ChatListApi.class, new ChatListManager());
    paramManager.addManager(GiftPackageService.class, new GiftPackageManager());
    paramManager.addManager(GroupBulletinApi.class, new GroupBulletinService());
    paramManager.addManager(CircleService.class, new GameCircleManager(this.context));
    paramManager.addManager(GuildRecruitApi.class, new GuildRecruitService(this.context));
    paramManager.addManager(MissionApi.class, new MissionManagerImpl());
    paramManager.addManager(ActivityService.class, new OperationActivityManager());
    // MemoryTrimmer looks up ImageLoader2 and calls clearAllImages on it when trimming at
    // background level, so this entry has to stay registered.
    paramManager.addManager(ImageLoader2.class, new FaceIconManager(this.context));
    paramManager.addManager(FileCacheService.class, new FileCacheManager());

    paramManager.addManager(ChannelService2.class, new ChannelManager2(this.context));
    // ManagerProxy.onResponse casts the PluginApi entry to PluginManager2. The object registered
    // here must be one, or plugin-range responses fail with a ClassCastException.
    paramManager.addManager(PluginApi.class, new PluginManagerImpl(this.context));
    // ChannelService2, ChannelService, ChannelListService and ChannelMicService are separate keys, each
    // with its own implementation.
    paramManager.addManager(ChannelService.class, new GuildChannelManager());
    paramManager.addManager(ChannelListService.class, new ChannelListHandler());
    paramManager.addManager(ChannelMicService.class, new ChannelManager());

    paramManager.addManager(IMServiceHolder.class, new DatabaseManager(this.context));

    Log.i("BizMgrLoader", "load biz managers end");
  }
}
