/*
 * Gson type token for List<Integer>, used to read the cancelled game id list from shared
 * preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class CancelGameIdListType extends TypeToken<List<Integer>> {
    final GameDownloadManager2 owner;
    CancelGameIdListType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
