/*
 * Loads a plugin's dex and gives its own classes priority over the host's, except for names
 * starting with android, which always go to the parent. findPluginClass looks only in this plugin,
 * with no delegation. DispatchClassLoader uses it so a search does not loop back through the
 * parent.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import dalvik.system.DexClassLoader;

public class PluginClassLoader extends DexClassLoader {
	private ClassLoader parent;

	public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent1) {
		super(dexPath, optimizedDirectory, librarySearchPath, parent1);
		parent = parent1;
	}

	/**
	 * android 开头的类交给父加载器，其余先在插件中查找
	 */
	@Override
	public Class<?> loadClass(String className) throws ClassNotFoundException {
		Log.d("PluginClassLoader", "loadClass %s", className);
		Class cls = null;
		if (className.startsWith("android")) {
			cls = parent.loadClass(className);
		} else {
			try {
				// findClass searches only this loader's dex path, and a miss falls back to the
				// parent.
				cls = findClass(className);
			} catch (ClassNotFoundException e) {
				cls = parent.loadClass(className);
			}
		}
		return cls;
	}

	/**
	 * 只在插件中查找类，找不到返回 null
	 */
 	public Class<?> findPluginClass(String className) {
		Log.d("PluginClassLoader", "loadClassFromParent %s", className);
 		Class clazz = null;
		try {
			// The ClassNotFoundException is swallowed so that callers can test the result for
			// null.
			clazz = findClass(className);
		} catch (ClassNotFoundException e) {
		}

 		return clazz;
 	}

}
