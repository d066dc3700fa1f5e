/*
 * Gson type token for List<Integer>, used to read the cancelled game id list from its older file
 * storage.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class LegacyCancelGameIdListType extends TypeToken<List<Integer>> {
    final GameDownloadManager2 owner;
    LegacyCancelGameIdListType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
