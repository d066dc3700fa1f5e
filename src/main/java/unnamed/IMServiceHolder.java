package unnamed;

import com.rennonix.ga.base.db.AbstractDatabase;

/**
 * In DatabaseManager both getters return null while no user database is open.
 */
public interface IMServiceHolder extends ServiceBase {

    /**
     * Get Current User Database
     * Make sure it's not null before call
     */
    AbstractDatabase getIMDatabase();//拿到当前的这个IM数据库

    /**
     * Database used for direct raw queries; may be the same instance as the IM database.
     */
    AbstractDatabase getInternalDatabase();
}
