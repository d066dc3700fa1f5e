/*
 * Public-field holder for sync state: user id, sync type, current and max key, guild id, IM sync
 * type and per-group results. The constructor sets only the first four; the rest are assigned
 * directly by callers.
 */
package unnamed;

import java.util.Arrays;

public class SyncInfo {
    /**
     * 用户id
     */
    public int uid;

    /**
     * 同步的类型
     */
    public int type;

    public int currentKey;

    public int maxKey;

    /**
     * 帮派id
     */
    public int guildId;

    /**
     * IM消息同步的类型
     */
    public int imSyncType;

    /**
     * 帮派讨论组消息同步结果
     */
    public SyncKeyEntry[] groupImSyncResults;


    public SyncInfo(int uid, int type, int currentKey, int maxKey){
        this.uid = uid;
        this.type = type;
        this.currentKey = currentKey;
        this.maxKey = maxKey;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an unset groupImSyncResults, so this also works on a
        // freshly constructed object.
        return "SyncInfo{" +
                "uid=" + uid +
                ", type=" + type +
                ", currentKey=" + currentKey +
                ", maxKey=" + maxKey +
                ", guildId=" + guildId +
                ", imSyncType=" + imSyncType +
                ", groupImSyncResults=" + Arrays.toString(groupImSyncResults) +
                '}';
    }
}
