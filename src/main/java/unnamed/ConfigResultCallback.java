/*
 * Handles the game-config response. On success with at least three data items, it stores the
 * update timestamp and the two package lists. Each non-empty list is also pushed to
 * InstalledAppFilter, the first as forced exclusions and the second as forced inclusions.
 */
package unnamed;

import com.rennonix.ga.base.util.ArrayUtils;

class ConfigResultCallback extends ResultCallback {
    final ConfigUpdateTask task;

    ConfigResultCallback(ConfigUpdateTask task, Object owner) {
        super(owner);
        this.task = task;
    }

    @Override
    public void onResult(int result, String msg, Object... data) {
        if (!task.owner.isEnabled()) {
            return;
        }
        if (result != 0 || data==null || data.length < 3) {
            return;
        }
        // data[0] must be an Integer and data[1] and data[2] String arrays, or these casts throw;
        // an empty or null list keeps the earlier saved list and filter set.
        int timeStamp = (Integer) data[0];
        String[] packages1 = (String[]) data[1];
        String[] packages2 = (String[]) data[2];

        task.owner.localGameCache.saveUpdateTimestamp(timeStamp);
        if (packages1 != null && packages1.length > 0) {
            task.owner.localGameCache.saveFgList1(packages1);
            InstalledAppFilter.setForceExcludedPackages(ArrayUtils.arrayToSet(packages1));
        }
        if (packages2 != null && packages2.length > 0) {
            task.owner.localGameCache.saveFgList2(packages2);
            InstalledAppFilter.setForceIncludedPackages(ArrayUtils.arrayToSet(packages2));
        }
    }
}
