/*
 * Builds a plugin's resource side: an AssetManager pointed at the plugin file through the hidden
 * addAssetPath method, and Resources sharing the host's display metrics and configuration. It also
 * builds a theme copied from the host theme with a default style applied. All three are stored on
 * the given instance, which is returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class PluginLoader {
    public final PluginInstance loadPlugin(Context targetContext, PluginInstance plugin) {
        // AssetManager
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();
            final Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, plugin.getPluginFile().getAbsolutePath());
        } catch (Exception e) {
            Log.e("TTSDK:PluginLoader", " create AssetManager Exception:" + e + " plguin= " + plugin);
        }
        plugin.setAssetManager(assetManager);

        // Resources
        Resources superRes = targetContext.getResources();
        Configuration config = superRes.getConfiguration();
        Resources resources = new Resources(assetManager, superRes.getDisplayMetrics(), config);

        // theme
        Resources.Theme superTheme = targetContext.getTheme();
        Resources.Theme theme = resources.newTheme();
        theme.setTo(superTheme);
        // Theme_DeviceDefault exists from API 14 on; older platforms get the base Theme. Passing
        // force true to applyStyle lets it override attributes copied from the host theme.
        int themeId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? android.R.style.Theme_DeviceDefault : android.R.style.Theme;
        try {
            theme.applyStyle(themeId, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        plugin.setResources(resources);
        plugin.setTheme(theme);
        return plugin;
    }
}
