/*
 * Keeps request packets by integer key in insertion order, with every method except values
 * synchronized on the map object.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMap {

    private Map<Integer, RequestPacket> requests = new LinkedHashMap();

    /**
     * The constructor is protected, so instances are made only in this package or by subclasses.
     */
    protected RequestMap() {
    }

    public synchronized void clear() {
        this.requests.clear();
    }

    /**
     * Reads here take the lock as the mutators and copyValuesTo do; values() returns an unlocked live view.
     */
    public synchronized boolean contains(Integer key) {
        return this.requests.containsKey(key);
    }

    public synchronized RequestPacket get(Integer key) {
        return this.requests.get(key);
    }

    public synchronized RequestPacket put(Integer key, RequestPacket value) {
        return this.requests.put(key, value);
    }

    public synchronized RequestPacket remove(Integer key) {
        return this.requests.remove(key);
    }

    public synchronized int size() {
        return this.requests.size();
    }

    public Collection<RequestPacket> values() {
        return this.requests.values();
    }

    /**
     * Holding the lock during addAll gives the caller a copy that no concurrent put or remove can
     * change partway through; use this rather than iterating values directly.
     */
    public synchronized void copyValuesTo(Collection<RequestPacket> c) {
        c.addAll(values());
    }

}
