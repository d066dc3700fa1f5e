package unnamed;

import cn.sharesdk.framework.Platform;

/**
 * A share platform was picked in the platform grid.
 */
public interface PlatformSelectListener {

    void onPlatformSelected(Platform platform);
}
