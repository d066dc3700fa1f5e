/*
 * Class loader that asks the wrapped parent loader first and, when that fails, searches each
 * plugin registered with PluginManager. Names starting with android go only to the parent, so a
 * miss there throws without any plugin search. Plugin lookups call
 * PluginClassLoader.findPluginClass. That searches only the plugin's own dex and returns null
 * instead of throwing, so the search never delegates back through a plugin's parent.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.Map;
import java.util.Set;

public class DispatchClassLoader extends ClassLoader {

    private ClassLoader parent;

    public DispatchClassLoader(ClassLoader parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        Log.d("DispatchClassLoader", "className=  " + className);
        Class cls = null;
        // The prefix test has no dot, so androidx names, and any name that begins with those
        // letters, also take this branch.
        if (className.startsWith("android")) {
            // android 开始的类，由原始的类加载器来加载
            cls = parent.loadClass(className);
        } else {
            // 如果出来android那些就先从原始的类加载器中找，如果不行就从插件中找
            try {
                cls = parent.loadClass(className);
            } catch (ClassNotFoundException e) {
                // Reached only for non-android names that the parent cannot resolve.
                cls = loadPluginClass(className);
            }
        }
        return cls;
    }

    /**
     * 加载插件里面的类
     */
    public Class<?> loadPluginClass(String className) throws ClassNotFoundException {
        Log.d("DispatchClassLoader", "loadPluginClass=  " + className);
        // 从所有插件中找
        Map<String, PluginInstance> plugins = PluginManager.getInstance().getPlugins();
        Set<String> keys = plugins.keySet();
        for (String key : keys) {
            PluginInstance plugin = plugins.get(key);
            ClassLoader classLoader = plugin.getClassLoader();
            // The cast assumes each plugin's loader is a PluginClassLoader, which is what
            // PluginInstance.load sets.
            Class clazz = ((PluginClassLoader) classLoader).findPluginClass(className);
            if (clazz != null) {
                return clazz;
            }
        }

        // 这里没找到
        Log.d("DispatchClassLoader", "can not found class %s in %d", className, keys.size());
        // An empty plugin map leads straight here.
        throw new ClassNotFoundException("can not found class " + className);
    }
}
