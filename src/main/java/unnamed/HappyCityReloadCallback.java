/*
 * Result callback with the same steps as the first load: on success it starts the fragment of
 * plugin 11, stores it in contentFragment and shows it if the fragment is not paused and the
 * plugin is ready. Failures are only logged.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.happycity.HappyCityFragment;

public class HappyCityReloadCallback extends ResultCallback {

    public HappyCityReloadCallback(HappyCityFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        // A success with null values falls through to the warning log like a failure.
        if (ret == 0 && values != null) {
            fragment.contentFragment = ManagerProxy.getManager(PluginApi.class).startFragment(11);
            // The stored fragment is kept even when the display conditions fail.
            if (fragment.contentFragment != null && !HappyCityFragment.isFragmentPaused(fragment)
                    && HappyCityFragment.isFragmentPluginReady(fragment)) {
                HappyCityFragment.showContentFromFragment(fragment);
            }
        } else {
            Log.w(HappyCityFragment.getLogTag(fragment), "loadPlugin %d %s", ret, msg);
        }
    }

    final HappyCityFragment fragment;
}
