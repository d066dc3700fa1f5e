package unnamed;

import java.util.List;

/**
 * getType() is passed when reading the cancel download key list.
 */
class CancelDownloadKeyListType extends wd<List<String>> {
    final GameDownloadManager2 owner;
    CancelDownloadKeyListType(GameDownloadManager2 owner) {
        this.owner = owner;
    }
}
