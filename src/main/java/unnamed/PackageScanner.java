package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.PackageUtils;

/**
 * Scans installed packages on a background thread and reports those InstalledAppFilter accepts at
 * getMinVersion(). onPackageMatched, onScanFinished and onScanFailed run off the main thread.
 * onTaskFinished and the listener run on it.
 */
public abstract class PackageScanner extends AsyncTask<Void, Void, Void> {
    protected Context context;
    protected ScanCallback listener = null;
    protected String tag = getClass().getSimpleName();

    protected abstract long getMinVersion();

    protected abstract void onPackageMatched(PackageInfo packageInfo);

    protected abstract void onScanFailed();

    protected abstract void onScanFinished();

    protected abstract void onTaskFinished(Void result);

    public PackageScanner(Context context, ScanCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return scanInstalledPackages(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishTask(result);
    }

    protected Void scanInstalledPackages(Void... params) {
        // Any exception ends the scan with onScanFailed, even after some packages were already
        // reported as matched.
        try {
            for (PackageInfo packageInfo : PackageUtils.getInstalledPackagesSafe(this.context.getPackageManager())) {
                if (InstalledAppFilter.isGamePackage(packageInfo, getMinVersion())) {
                    onPackageMatched(packageInfo);
                }
            }
            onScanFinished();
        } catch (Exception e) {
            Log.e(this.tag, e.getMessage());
            onScanFailed();
        }
        return null;
    }

    protected void finishTask(Void v) {
        super.onPostExecute(v);
        onTaskFinished(v);
        // The listener is cleared after use, so it hears onScanComplete at most once per task.
        if (this.listener != null) {
            this.listener.onScanComplete();
            this.listener = null;
        }
    }
}
