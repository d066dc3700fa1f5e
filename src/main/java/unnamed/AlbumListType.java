/*
 * Gson type token carrying List<GuildAlbumInfo>, used by GuildPhotoCache to read the saved album
 * list back.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

import java.util.List;

class AlbumListType extends TypeToken<List<GuildAlbumInfo>> {
    final GuildPhotoCache cache;

    AlbumListType(GuildPhotoCache cache) {
        this.cache = cache;
    }
}
