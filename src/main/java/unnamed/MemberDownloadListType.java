/*
 * Captures List<GuildMemberGameDownloadInfo> as a runtime type so GuildGameCache can load the
 * member download list from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;

import java.util.List;

class MemberDownloadListType extends TypeToken<List<GuildMemberGameDownloadInfo>> {

    final GuildGameCache cache;

    MemberDownloadListType(GuildGameCache c) {
        super();
        cache = c;
    }
}
