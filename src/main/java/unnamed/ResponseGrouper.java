/*
 * Splits a ResponseBatch's items into lists keyed by command id, keeping item order within each
 * list and skipping null items.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

public class ResponseGrouper {

    public static synchronized SparseArray<List<SyncItem>> groupResponses(ResponseBatch response) {
        // A null batch fails the assertion, and a null items array makes Arrays.asList throw.
        Assert.assertNotNull(response);
        int rssiLevel = response.rssiLevel;
        int keepAliveSeconds = response.keepAliveSeconds;
        return groupByCmd(Arrays.asList(response.items));
    }

    private static SparseArray<List<SyncItem>> groupByCmd(List<SyncItem> responses) {
        SparseArray<List<SyncItem>> groups = new SparseArray<List<SyncItem>>();
        for (int i = 0; i < responses.size(); i++) {
            SyncItem item = responses.get(i);
            if (item == null) {
                continue;
            }
            int cmd = item.cmd;
            // For example, items with cmd 5, 7, 5 give key 5 holding the first and third items and
            // key 7 holding the second.
            List<SyncItem> group = groups.get(cmd);
            if (group == null) {
                group = new ArrayList<SyncItem>();
                groups.put(cmd, group);
            }
            group.add(item);
        }
        return groups;
    }

}
