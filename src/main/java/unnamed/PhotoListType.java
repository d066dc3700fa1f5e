/*
 * Gson type token for List<GuildPhotoInfo>, used by GuildPhotoCache.getPhotos to read one album's
 * saved photo list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.List;

class PhotoListType extends TypeToken<List<GuildPhotoInfo>> {
    final GuildPhotoCache cache;

    PhotoListType(GuildPhotoCache cache) {
        this.cache = cache;
    }
}
