/*
 * Intercepts creation of a placeholder activity and builds the real activity named in the intent
 * extras instead. The real class is loaded with the class loader of the loaded plugin whose key is
 * a prefix of its name. If no plugin yields it, the superclass creates it with the given loader. A
 * name that cannot be resolved becomes a blank activity. finish is forwarded to the wrapped
 * instrumentation.
 */
package unnamed;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class PluginInstrumentation extends Instrumentation {

    /**
     * The instrumentation this one replaced: only it was bound to the activity thread.
     */
    private final Instrumentation base;

    public PluginInstrumentation(Instrumentation base) {
        this.base = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        if (className.equals("com.rennonix.ga.plugin.DefaultActivity")) {
            Bundle b = intent.getExtras();
            // The extras need the supplied class loader before they are read. The real name
            // defaults to an empty string, which Class.forName then rejects.
            b.setClassLoader(cl);
            className = b.getString("realClassName", "");
            Map<String, PluginInstance> plugins = PluginManager.getInstance().getPlugins();
            Set<String> jsons = plugins.keySet();
            for (String name : jsons) {
                if (className.startsWith(name)) {
                    PluginInstance instance = plugins.get(name);
                    try {
                        return (Activity) instance.getClassLoader().loadClass(className).newInstance();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                className = "com.rennonix.ga.client.BlankActivity";
            }

        }

        return super.newActivity(cl, className, intent);
    }

    /**
     * This one was never bound to the activity thread, so the one it replaced finishes the run.
     */
    @Override
    public void finish(int resultCode, Bundle results) {
        base.finish(resultCode, results);
    }

}
