/*
 * Collects apps for the game float screen through a PackageScanner run. On a normal match, only
 * packages that GameService marks with float voice opened are added to the fragment's entry list.
 * When the scan fails, every local game GameService returns is added without that check.
 * GameFloatScanCallback then hands the list to the adapter, whose updateApps filters it again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.setting.FragmentGameFloat;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

public class GameFloatScanTask extends PackageScanner {

    final FragmentGameFloat fragment;

    public GameFloatScanTask(FragmentGameFloat fragmentGameFloat, Context context, ScanCallback scanCallback) {
        super(context, scanCallback);
        this.fragment = fragmentGameFloat;
    }

    @Override
    protected long getMinVersion() {
        // Minimum version value supplied to the PackageScanner base class; the float voice
        // settings task returns 40.
        return 60;
    }

    @Override
    protected void onPackageMatched(PackageInfo pkg) {
        // The entry is created before the check, but it is only filled and added when float voice
        // is opened for the package.
        AppEntry entry = new AppEntry();
        String packageName = pkg.applicationInfo.packageName;
        if (ManagerProxy.getManager(GameService.class).getGameOpenFloatVoice(packageName)) {
            entry.icon = pkg.applicationInfo.loadIcon(this.context.getPackageManager());
            entry.label = this.context.getPackageManager().getApplicationLabel(pkg.applicationInfo).toString();
            entry.info = pkg.applicationInfo;
            FragmentGameFloat.accessAppEntries(this.fragment).add(entry);
        }
    }

    @Override
    protected void onScanFinished() {
    }

    @Override
    protected void onTaskFinished(Void result) {
    }

    @Override
    protected void onScanFailed() {
        Log.d(this.tag, "onScanFailed -->");
        for (LocalGame game : ManagerProxy.getManager(GameService.class).getLocalGames()) {
            try {
                // A game whose package cannot be found is logged and skipped; only
                // NameNotFoundException is caught in this loop.
                PackageInfo pkg = this.context.getPackageManager().getPackageInfo(game.gamePackage, 0);
                if (pkg != null) {
                    AppEntry entry = new AppEntry();
                    entry.icon = pkg.applicationInfo.loadIcon(this.context.getPackageManager());
                    entry.label = this.context.getPackageManager().getApplicationLabel(pkg.applicationInfo).toString();
                    entry.info = pkg.applicationInfo;
                    FragmentGameFloat.accessAppEntries(this.fragment).add(entry);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(this.tag, "e =", e);
            }
        }
    }
}
