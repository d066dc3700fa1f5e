/*
 * Indexes values under two keys, a long and a String, which each value supplies through TwoKey;
 * two hash maps refer to the same objects and are updated together.
 */
package com.rennonix.ga.base.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TwoKeyMap<V extends TwoKeyMap.TwoKey> {
    private Map<Long, V> k1Map = new HashMap<>();
    private Map<String, V> k2Map = new HashMap<>();

    public void put(V t) {
        k1Map.put(t.getK1(), t);
        k2Map.put(t.getK2(), t);
    }

    public V getByKey1(long key1) {
        return k1Map.get(key1);
    }

    public V getByKey2(String key2) {
        return k2Map.get(key2);
    }

    /**
     * The removed value's other key is read from the value itself so the second map drops it too.
     */
    public V removeByKey1(long key1) {
        V result = k1Map.remove(key1);
        if (result != null) {
            k2Map.remove(result.getK2());
        }
        return result;
    }

    public V removeByKey2(String key2) {
        V result = k2Map.remove(key2);
        if (result != null) {
            k1Map.remove(result.getK1());
        }
        return result;
    }

    public boolean containsK1(long key1) {
        return k1Map.containsKey(key1);
    }

    public boolean containsK2(String key2) {
        return k2Map.containsKey(key2);
    }

    /**
     * True if either key is present, even when a different value is stored there.
     */
    public boolean containsValue(V v) {
        return k1Map.containsKey(v.getK1()) || k2Map.containsKey(v.getK2());
    }

    /**
     * Values come from the long-keyed map only.
     */
    public Collection<V> values() {
        return k1Map.values();
    }

    public int size() {
        // The two maps can hold different counts when put replaces an entry under one key only;
        // the smaller count is reported.
        return k1Map.size() < k2Map.size() ? k1Map.size() : k2Map.size();
    }

    public void clear() {
        k1Map.clear();
        k2Map.clear();
    }

    public interface TwoKey {
        long getK1();
        String getK2();
    }
}
