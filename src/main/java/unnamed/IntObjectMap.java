/*
 * Integer-keyed Hashtable of Object values, used as official-account settings; as a Hashtable it
 * rejects null keys and values.
 */
package unnamed;

import java.util.Hashtable;

public final class IntObjectMap extends Hashtable<Integer, Object> {
}
