/*
 * Tracks which commands are locked, in two thread-safe sets: string keys for plain commands and
 * for command/subcommand pairs, and per-uid entries for command 32 with subcommand 11. Callers
 * lock before the work and unlock after, and lock reports whether the entry was new.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

class CommandLocks {

    /**
     * Keys are "<command>" or "<command>_<subcommand>", so lock(5) and lock(5, 0, uid) are
     * separate entries.
     */
    private Set<String> locks;
    /**
     * Holds the uids locked for 32/11; a stored 0 makes isLocked report every uid as locked.
     */
    private Set<Integer> specialLocks;

    CommandLocks() {
        locks = new ConcurrentSkipListSet<String>();
        specialLocks = new ConcurrentSkipListSet<Integer>();
    }

    final boolean isLocked(int command) {
        return locks.contains(String.valueOf(command));
    }

    final boolean isLocked(int command, int subcommand, int uid) {
        boolean ret = true;
        // 命令32/11按uid单独加锁
        if (command == 32 &&
                subcommand == 11) {
            if (specialLocks.contains(0)) {
                ret = true;
            } else {
                ret = specialLocks.contains(uid);
            }
        } else {
            String cmd = String.format("%d_%d", command, subcommand);
            ret = locks.contains(cmd);
        }
        return ret;
    }

    /**
     * Returns false when the command is already locked, because Set.add rejects duplicates.
     */
    final boolean lock(int command) {
        System.out.println(String.format("lock %d", command));
        System.out.println(String.format("mLocks %s", locks));
        return locks.add(String.valueOf(command));
    }

    final boolean lock(int command, int subcommand, int uid) {
        Log.d(SyncManager.logTag, "lock %d_%d", command, subcommand);
        if (command == 32 &&
                subcommand == 11) {
            return specialLocks.add(Integer.valueOf(uid));
        } else {
            return locks.add(String.format("%d_%d", command, subcommand));
        }
    }

    final void unlock(int command) {
        locks.remove(String.valueOf(command));
    }

    final void unlock(int command, int subcommand, int uid) {
        if (command == 32 &&
                subcommand == 11) {
            // A uid of zero or below releases every 32/11 uid lock at once, including a stored 0.
            if (uid < 0 || uid == 0) {
                specialLocks.clear();
            } else {
                specialLocks.remove(Integer.valueOf(uid));
            }
        } else {
            locks.remove(String.format("%d_%d", command, subcommand));
        }
    }

    final void clear() {
        specialLocks.clear();
        locks.clear();
    }

}
