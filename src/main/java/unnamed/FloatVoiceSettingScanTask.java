/*
 * Fills the float voice settings fragment's shared app list from a package scan run by
 * PackageScanner. Each matched package becomes an AppEntry holding its icon, label and
 * ApplicationInfo. If the scan fails, the list is built from the games GameService reports as
 * local instead, and packages that cannot be found are skipped. FloatVoiceSettingScanCallback
 * later reads the same list through getAppList to set the game count text and feed the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

import java.util.List;

public class FloatVoiceSettingScanTask extends PackageScanner {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingScanTask(FgmFloatVoiceSetting fgmFloatVoiceSetting, Context context, ScanCallback callback) {
        super(context, callback);
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    protected long getMinVersion() {
        // Value handed to the PackageScanner base class as its minimum version; the game float
        // scan task returns 60 here instead.
        return 40;
    }

    @Override
    protected void onPackageMatched(PackageInfo pkg) {
        AppEntry entry = new AppEntry();
        entry.icon = pkg.applicationInfo.loadIcon(this.context.getPackageManager());
        entry.label = this.context.getPackageManager().getApplicationLabel(pkg.applicationInfo).toString();
        entry.info = pkg.applicationInfo;
        FgmFloatVoiceSetting.getAppList(this.fragment).add(entry);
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
        List<LocalGame> localGames = ManagerProxy.getManager(GameService.class).getLocalGames();
        for (LocalGame game : localGames) {
            try {
                // Flags 0 asks for basic package info only. A game that is not installed throws
                // NameNotFoundException, and any other exception is caught as well, so the
                // remaining games are still processed.
                PackageInfo pkg = this.context.getPackageManager().getPackageInfo(game.gamePackage, 0);
                if (pkg != null) {
                    AppEntry entry = new AppEntry();
                    entry.icon = pkg.applicationInfo.loadIcon(this.context.getPackageManager());
                    entry.label = this.context.getPackageManager().getApplicationLabel(pkg.applicationInfo).toString();
                    entry.info = pkg.applicationInfo;
                    FgmFloatVoiceSetting.getAppList(this.fragment).add(entry);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
