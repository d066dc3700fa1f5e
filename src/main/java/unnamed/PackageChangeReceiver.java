/*
 * Turns Android package broadcasts into app events: installs, removals, full removals and
 * replacements are each forwarded through EventCenter, with the package name taken from the
 * intent's data URI. On install, it also asks the download manager to delete the downloaded game
 * for that package. It reports the package to GameManager only for fresh installs; full removals
 * are reported too. Null intents and blank actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.game.IPackageEvent;

@SuppressWarnings("unchecked")
class PackageChangeReceiver extends BroadcastReceiver {
	final GameManager gameManager;
	PackageChangeReceiver(GameManager gameManager) {
		this.gameManager = gameManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || StringUtils.isBlank(intent.getAction())) {
			return;
		}
		switch (intent.getAction()) {
			case Intent.ACTION_PACKAGE_ADDED: {
				final String packageName = intent.getData().getSchemeSpecificPart();
				// EXTRA_REPLACING is true when an update reinstalls an existing package, and a
				// missing extra is treated as a fresh install.
				boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				GameDownloadManager3 downloadService = ManagerProxy.getManager(GameDownloadManager3.class);
				downloadService.deleteDownloadedGameByPkgName(packageName);
				EventCenter.notifyClients(IPackageEvent.PackageAddEvent.class, "onPackageAdded", packageName, replacing);
				if(!replacing) {
					gameManager.reportNewInstallGame(packageName);
				}
				break;
			}
			case Intent.ACTION_PACKAGE_REMOVED: {
				EventCenter.notifyClients(IPackageEvent.PackageRemoveEvent.class, "onPackageRemoved", intent.getData().getSchemeSpecificPart());
				break;
			}
			case Intent.ACTION_PACKAGE_FULLY_REMOVED: {
				final String packageName = intent.getData().getSchemeSpecificPart();
				EventCenter.notifyClients(IPackageEvent.PackageRemoveEvent.class, "onPackageFullyRemoved", packageName);
				gameManager.reportRemoveGame(packageName);
				break;
			}
			case Intent.ACTION_PACKAGE_REPLACED: {
				EventCenter.notifyClients(IPackageEvent.PackageReplaceEvent.class, "onPackageReplaced", intent.getData().getSchemeSpecificPart());
				break;
			}
			default:{
				break;
			}
		}
	}
}
