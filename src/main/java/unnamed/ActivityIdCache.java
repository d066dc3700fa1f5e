/*
 * Keeps two lists of activity ids that have already been announced, in memory and in the
 * push_tt_activity preference store: one for activity pushes and one for plugin pushes. Each
 * getter loads its list lazily and falls back to an empty list. Each save replaces the in-memory
 * list and writes it asynchronously. The activity getter also moves ids out of older stored lists
 * of ChapterInfo and clears whichever source it read.
 */
package unnamed;

import com.rennonix.ga.base.util.SerializeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ActivityIdCache {
    final UserConfigManager manager;
    private List<Integer> plugActivityIds;
    private List<Integer> ttActivityIds;

    ActivityIdCache(UserConfigManager manager) {
        this.manager = manager;
        this.ttActivityIds = null;
        this.plugActivityIds = null;
    }

    public String getDetailUrl() {
        return "TTActivity/ActivityDetail";
    }

    private String getPushKey() {
        return "push_tt_activity";
    }

    private String getDetailsKey() {
        return "tt_activity_details";
    }

    private String getPlugActivityKey() {
        return "tt_plug_activity_ids";
    }

    /**
     * A null list is not written, so the stored value stays as it was while the field is null, and
     * the next getter call reloads it from storage.
     */
    private void saveList(String pKey, List<Integer> idList) {
        if (idList != null) {
            SerializeUtils.asyncWriteObjectToSP(getPushKey(), pKey, idList);
        }
    }

    public List<Integer> loadList(String pKey) {
        // Reads the key from the push_tt_activity store as a list of Integer; the getters treat a
        // null result as nothing stored yet.
        return (List) SerializeUtils.readObjectFromSP(getPushKey(), pKey, new IntegerListToken(this).getType());
    }

    public void saveTTActivityIds(List<Integer> list) {
        this.ttActivityIds = list;
        saveList(getDetailsKey(), this.ttActivityIds);
    }

    public List<Integer> getTTActivityIds() {
        // Storage is read only while the field is null; a save sets the field directly, so later
        // reads skip storage.
        if (this.ttActivityIds == null) {
            this.ttActivityIds = loadList(getDetailsKey());
        }
        if (this.ttActivityIds == null) {
            // Migrate ids from older stored activity lists and clear those stores
            this.ttActivityIds = new ArrayList();
            // The same key is read again as a list of ChapterInfo; if that yields a list, the key
            // is overwritten with an empty list, otherwise the object at getDetailUrl is read and
            // emptied when present. Only the ids are kept, and they stay in memory until
            // saveTTActivityIds writes a list.
            List<ChapterInfo> retList = (List) SerializeUtils.readObjectFromSP(getPushKey(), getDetailsKey(), new ActivityMessageListToken(this).getType());
            if (retList == null) {
                retList = (List) SerializeUtils.readObject(getDetailUrl(), new LegacyActivityListToken(this).getType());
                if (retList != null) {
                    SerializeUtils.writeObject(getDetailUrl(), Collections.emptyList());
                }
            } else {
                SerializeUtils.asyncWriteObjectToSP(getPushKey(), getDetailsKey(), Collections.emptyList());
            }
            if (retList != null) {
                for (ChapterInfo message : retList) {
                    this.ttActivityIds.add(Integer.valueOf(message.id));
                }
            }
        }
        return this.ttActivityIds;
    }

    public void savePlugActivityIds(List<Integer> list) {
        this.plugActivityIds = list;
        saveList(getPlugActivityKey(), this.plugActivityIds);
    }

    public List<Integer> getPlugActivityIds() {
        if (this.plugActivityIds == null) {
            this.plugActivityIds = loadList(getPlugActivityKey());
        }
        if (this.plugActivityIds == null) {
            // The empty fallback is kept in memory only and is not written to storage.
            this.plugActivityIds = new ArrayList();
        }
        return this.plugActivityIds;
    }
}
