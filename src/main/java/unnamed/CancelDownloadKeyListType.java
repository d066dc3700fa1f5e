/*
 * Gson type token for List<String>, used to read the cancelled download key list from shared
 * preferences.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class CancelDownloadKeyListType extends TypeToken<List<String>> {
    final GameDownloadManager2 owner;
    CancelDownloadKeyListType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
