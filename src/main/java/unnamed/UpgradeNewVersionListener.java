package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.util.IUpgradeEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

/**
 * A new app version shows the new-version badge on the "me" tab.
 */
public class UpgradeNewVersionListener implements IUpgradeEvent.IUpgradeNewAppVersionEvent {
    final MySelfFragment fragment;

    public UpgradeNewVersionListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewAppVersion(UpgradeInfo info, boolean popDialog) {
        MySelfFragment.refreshVersionView(fragment);
    }
}
