package unnamed;

import android.content.Context;

/**
 * Registered under GuildSessionManager in the base registry. It holds no state and answers no
 * command, so it has nothing to release when memory runs low.
 */
public class ImageManagerImpl extends BaseManager implements GuildSessionManager {

    public ImageManagerImpl(Context context) {
    }

    @Override
    public void onMemoryLow() {
    }
}
