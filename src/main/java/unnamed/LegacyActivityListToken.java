package unnamed;

import java.util.List;

class LegacyActivityListToken extends TypeToken<List<ChapterInfo>> {
    final ActivityIdCache cache;

    LegacyActivityListToken(ActivityIdCache cache) {
        this.cache = cache;
    }
}
