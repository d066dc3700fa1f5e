/*
 * Lazily creates one PluginDelegate per appId and caches it as that plugin's TTApiDelegate.
 * Because the get-then-put is synchronized on the class, concurrent getDelegate calls for one
 * appId share a single delegate. clearDelegates makes later calls build new ones.
 */
package unnamed;

import com.rennonix.ga.plugin.TTApiDelegate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginDelegateCache {
    
    public static Map<Integer, TTApiDelegate> delegates = new ConcurrentHashMap<Integer, TTApiDelegate>();
    
    public synchronized static TTApiDelegate getDelegate(int appId) {
        TTApiDelegate delegate = delegates.get(appId);
        if (delegate == null) {
            delegate = new PluginDelegate(appId);
            delegates.put(appId, delegate);
        }
        return delegate;
    }
    
    public synchronized static void clearDelegates() {
        delegates.clear();
    }

}
