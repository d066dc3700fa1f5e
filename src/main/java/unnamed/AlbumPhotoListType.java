/*
 * Gson type token carrying List<GuildPhotoInfo>, used by GuildPhotoCache.getAlbumPhotos when
 * reading a guild's photo list stored under album id 0.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.List;

class AlbumPhotoListType extends TypeToken<List<GuildPhotoInfo>> {
    final GuildPhotoCache cache;

    AlbumPhotoListType(GuildPhotoCache cache) {
        this.cache = cache;
    }
}
