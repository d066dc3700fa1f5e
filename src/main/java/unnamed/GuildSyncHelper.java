package unnamed;

/**
 * Created by GuildGroupManager on init and kept for its lifetime. The group sync itself runs in
 * GuildGroupManager.onSync, so no member of this class is called.
 */
class GuildSyncHelper {
}
