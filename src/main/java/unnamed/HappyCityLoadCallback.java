/*
 * Result callback for loading the plugin with ID 11 into HappyCityFragment. On success it starts
 * the plugin's fragment and stores it in the fragment's contentFragment. It shows that content at
 * once only when the fragment is not paused and its plugin is ready; otherwise the stored fragment
 * is just kept. Failures are only logged.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.happycity.HappyCityFragment;

public class HappyCityLoadCallback extends ResultCallback {
    final HappyCityFragment fragment;

    public HappyCityLoadCallback(HappyCityFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        // Success also requires non-null values; a success with null values is logged like a
        // failure.
        if (ret == 0 && values != null) {
            fragment.contentFragment = ManagerProxy.getManager(PluginApi.class).startFragment(11);
            // The started fragment stays in contentFragment even when these checks fail and
            // nothing is shown now.
            if (fragment.contentFragment != null && !HappyCityFragment.isFragmentPaused(fragment)
                    && HappyCityFragment.isFragmentPluginReady(fragment)) {
                HappyCityFragment.showContentFromFragment(fragment);
            }
        } else {
            Log.w(HappyCityFragment.getLogTag(fragment), "loadPlugin %d %s", ret, msg);
        }
    }
}
