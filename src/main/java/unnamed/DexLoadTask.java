package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.rennonix.ga.app.GameAsstApplication;
import com.rennonix.ga.base.util.Log;

/**
 * Runs in the ":mini" process for DexLoadActivity: installs (and so optimizes) the second dex,
 * saves its digest, which ends the wait in GameAsstApplication.loadSecondDex of the main process,
 * then closes the screen and ends this process.
 */
public class DexLoadTask extends AsyncTask<Void, Void, Void> {

    private final Activity activity;

    public DexLoadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        GameAsstApplication application = (GameAsstApplication) activity.getApplication();
        Log.d("loadDex", "install second dex in :mini");
        ReflectionHelper.install(application);
        application.saveDexDigest(application);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Log.d("loadDex", "second dex ready, leaving :mini");
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
