/*
 * Maps list positions to date section labels for bulletins. Each bulletin's opTime is formatted
 * with TimeFormatter.formatSmartDate, and a label is stored only at the first position where that
 * text appears. getLabel therefore gives a header for the first bulletin of each date group and
 * null elsewhere, including for every position when the list was null.
 */
package unnamed;

import android.util.SparseArray;

import com.rennonix.ga.model.group.GroupBulletinInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BulletinTimeLabels {
    /**
     * pos -> timeLabel, 每个分栏组第一个广播所在位置 => 分栏组标签
     */
    SparseArray<String> timeLabels = new SparseArray();
    Set<String> seenLabels = new HashSet<>();
    int labelCount = 0;
    SparseArray<GroupBulletinInfo> bulletins = new SparseArray();

    public BulletinTimeLabels(List<GroupBulletinInfo> bulletins) {
        if (bulletins != null) {
            buildLabels(bulletins);
        }

    }

    private void buildLabels(List<GroupBulletinInfo> bulletins) {
        timeLabels.clear();
        for (int e = 0; e < bulletins.size(); e++) {
            GroupBulletinInfo info = bulletins.get(e);
            addLabel(info.opTime, e);
        }
    }

    private void addLabel(int opTime, int pos) {
        String theLabel = TimeFormatter.formatSmartDate(opTime);
        // A label seen before is skipped even if not adjacent, so an unsorted list still gets one
        // header per date text, at its first occurrence.
        if (!seenLabels.contains(theLabel)) {
            seenLabels.add(theLabel);
            timeLabels.put(pos, theLabel);
        }
    }

    public String getLabel(int pos) {
        return timeLabels.get(pos);
    }
}
