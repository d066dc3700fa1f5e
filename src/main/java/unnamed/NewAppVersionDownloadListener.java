/*
 * Handles the end of a background app download: on success the activity shows the install dialog
 * for the finished version, and on failure the service's error message appears as a toast, with no
 * retry here.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.service.util.IUpgradeEvent.IUpgradeNewAppVersionDownloadEvent;
import com.rennonix.ga.service.util.UpgradeInfo;

public class NewAppVersionDownloadListener implements IUpgradeNewAppVersionDownloadEvent {
    final HomeActivity activity;

    public NewAppVersionDownloadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewAppVersionDownloadFinish(UpgradeInfo upgradeInfo) {
        activity.showNewAppInstallDialog(upgradeInfo);
    }

    @Override
    public void onNewAppVersionDownloadFail(UpgradeInfo upgradeInfo, String errorMessage) {
        UiHelper.showToastMessage(activity, errorMessage);
    }
}
