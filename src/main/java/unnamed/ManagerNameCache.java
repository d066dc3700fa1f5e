/*
 * Caches the simple name of each service interface; BaseManager uses that name as its child-map
 * key.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;

import java.util.HashMap;

/**
 * 用于缓存各Manager的Class名
 *
 */
public class ManagerNameCache {
	
	// Class->String的Map
	private static final HashMap<Class<? extends ServiceBase>, String> classNames = new HashMap<Class<? extends ServiceBase>, String>();
	
	/**
	 * 获取或缓存cls对应的Simple Name
	 * @param cls 要获取或缓存SimpleName的类对应的Class
	 * @return cls对应的SimpleName
	 */
	static String getManagerName(Class<? extends ServiceBase> cls){
		if (cls == null) {
			return null;
		}
		
		String name = classNames.get(cls);
		// A missing entry is null and so blank, which makes the first lookup compute and store the
		// name; the map is not synchronised.
		if (StringUtils.isBlank(name)) {
			name = cls.getSimpleName();
			classNames.put(cls, name);
		}
		
		return name;
	}

}
