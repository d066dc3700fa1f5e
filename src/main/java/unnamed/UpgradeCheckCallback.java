package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;

/**
 * Result of the upgrade check started from the "me" tab. A new version is announced by the
 * upgrade event (the home screen shows its dialog); otherwise the user is told the app is up
 * to date, or why the check failed.
 */
public class UpgradeCheckCallback extends ResultCallback {
    final MySelfFragment fragment;
    final UpgradeService upgradeService;

    public UpgradeCheckCallback(MySelfFragment fragment, Object owner, UpgradeService upgradeService) {
        super(owner);
        this.fragment = fragment;
        this.upgradeService = upgradeService;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        UiHelper.dismissLoading();
        if (fragment.getActivity() == null) {
            return;
        }
        MySelfFragment.refreshVersionView(fragment);
        if (result != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), result, msg);
        } else if (!upgradeService.hasNewAppVersion()) {
            UiHelper.showToastMessage(fragment.getActivity(), "已是最新版本");
        }
    }
}
