package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildNewsInfo;

import java.util.List;

/**
 * Gson type token for List<GuildNewsInfo>, used by GuildPhotoCache.getNews to read the saved news
 * list.
 */
class NewsListType extends TypeToken<List<GuildNewsInfo>> {
    final GuildPhotoCache cache;

    NewsListType(GuildPhotoCache cache) {
        this.cache = cache;
    }
}
