/*
 * Owns a single TimestampTable built with 500L and returns that same instance on every call.
 */
package unnamed;

import com.rennonix.ga.base.util.TimestampTable;

public class TimestampHolder {

    private TimestampTable timestampTable;

    public TimestampHolder() {
        timestampTable = new TimestampTable(500L);
    }

    public TimestampTable getTimestampTable() {
        return timestampTable;
    }
}
