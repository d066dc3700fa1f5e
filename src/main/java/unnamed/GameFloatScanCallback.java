/*
 * When the package scan completes, passes the fragment's collected app entries to its adapter
 * unless the fragment is detached. Any exception from the update is printed rather than
 * propagated.
 */
package unnamed;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatScanCallback implements ScanCallback {

    final FragmentGameFloat fragment;

    public GameFloatScanCallback(FragmentGameFloat fragmentGameFloat) {
        this.fragment = fragmentGameFloat;
    }

    @Override
    public void onScanComplete() {
        if (!this.fragment.isDetached()) {
            try {
                this.fragment.adapter.updateApps(FragmentGameFloat.accessAppEntries(this.fragment));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
