/*
 * Keeps one per-user database open, keyed by uid: init opens the last logged-in user's database
 * unless that user logged out, a login for another uid swaps databases, and a logout closes them.
 * Before Jelly Bean a second instance is opened for raw queries; from Jelly Bean on both roles
 * share one instance. DefaultDBExecute and DirectQueryHelper reach these databases through the
 * IMServiceHolder getters, which share the manager lock with createDatabase.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.rennonix.ga.base.db.AbstractDatabase;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.user.ILogoutEvent;

public class DatabaseManager extends BaseManager implements IMServiceHolder {

    final static String TAG = DatabaseManager.class.getSimpleName();
    Context context = null;
    /**
     * 0 means no database is open; close resets it to 0, and openLastUserDBIfNeed treats a
     * last-login uid of 0 as no user.
     */
    int currentUid = 0;
    private GaDatabase imDatabase;
    private GaDatabase internalDatabase;


    public DatabaseManager(Context appContext) {
        context = appContext;
    }

    /**
     * Registered with EventCenter in init, with this manager as source, so logins and logouts open
     * and close the per-user database.
     */
    private ILogoutEvent logoutListener = new LogoutListener(this);
    private ILoginEvent loginListener = new LoginListener(this);

    @Override
    public void init() {
        super.init();
        openLastUserDBIfNeed();
        EventCenter.addHandlerWithSource(this, loginListener);
        EventCenter.addHandlerWithSource(this, logoutListener);

    }

    @Override
    public void uninit() {
        // Databases are closed before the base class is uninitialised.
        close();
        super.uninit();
    }

    @Override
    public void onMemoryLow() {

    }

    public void openDb(int uid) {
        // Reopening is skipped when the uid matches the open one; for another uid createDatabase
        // closes the current database first.
        if (uid == currentUid) {
            Log.w(className, "try to open db with same uid = %d, skip", uid);
            return;
        }
        createDatabase(uid);

    }

    private void openLastUserDBIfNeed() {

        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        if (accountService.isLastUserLogout()) {//判断最后账号是否登出，如果登出了那就不会Open了，直接走了，
            Log.i(className, "no last user, not open db");
            return;
        }
        ContactInfo2 info = accountService.getLastLoginInfo();
        if (info != null) {
            if (context != null) {
                Log.i(TAG, "open last user " + info.uid + " db");
                if (info.uid != 0) {
                    createDatabase(info.uid);
                }

            } else {
                Log.e(TAG, "fail to open last login DB, invalid context.");
            }
        } else {
            Log.i(TAG, "not last login, skip open db.");
        }
    }

    /**
     * Holds the manager lock, which both getters also take, so they wait while the databases are
     * being replaced.
     */
    final synchronized void createDatabase(int uid) {

        if (imDatabase != null) {
            Log.i(className, "close last db uid = " + this.currentUid + " before create new");
            close();//关闭这个database
        }

        this.currentUid = uid;//传进来的Uid，会赋值到全局变量里
        imDatabase = new GaDatabase(context, this.currentUid, false);
        imDatabase.open();

        // From Jelly Bean on, raw queries share the IM instance; earlier releases get a second
        // GaDatabase opened with the true flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            internalDatabase = imDatabase;
        } else {//小于jb 4.1版本才进入这个
            internalDatabase = new GaDatabase(context, this.currentUid, true);//另外创建一个UserDatabase
            internalDatabase.open();
        }

    }

    @Override
    public synchronized AbstractDatabase getIMDatabase() {
        return imDatabase;
    }


    @Override
    public synchronized AbstractDatabase getInternalDatabase() {
        return internalDatabase;
    }

    /**
     * With nothing open this does nothing.
     */
    public void close() {
        if (imDatabase != null) {
            imDatabase.close();
            imDatabase = null;
            currentUid = 0;
        }
        if (internalDatabase != null) {
            // From Jelly Bean on internalDatabase is the same object as imDatabase, already closed
            // above, so only the separate pre-Jelly Bean instance is closed here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                internalDatabase.close();
            }
            internalDatabase = null;
        }
    }

    public int getCurrentDbUid() {
        return this.currentUid;
    }
}
