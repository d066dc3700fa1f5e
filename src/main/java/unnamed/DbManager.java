/*
 * Base for database-backed managers. Network data handling is registered not at init but when
 * onDbOpen is called, which also sets the open flag that onDbClose clears.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.rennonix.ga.service.db.IDBEvent;

/**
 * 数据库操作的管理类基类，子类需要支持: 数据库的打开、升级、关闭等事件
 *
 */
public abstract class DbManager extends BaseManager implements IDBEvent {

    // 数据库是否打开
    private boolean dbOpened = false;

    protected boolean isDbOpened() {
        return dbOpened;
    }

    @Override
    protected boolean addNetworkDataHandlerOnInit() {
        return false;
    }

    @Override
    public void onDbUpdate(SQLiteDatabase db, int from, int to) {
    }

    @Override
    public void onDbOpen() {
        dbOpened = true;
        addNetworkDataEvent();
    }

    @Override
    public void onDbClose() {
        dbOpened = false;
    }
}
