/*
 * Maps a plugin folder to its current version directory by reading currentVersion from its
 * properties file, returning null for the blocked marker "-1".
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public class VersionResolver {

    public static PluginVersionDir getCurrentVersion(PluginDir pluginDir) {
        String currentVersion = null;
        currentVersion = PropertiesFiles.readProperty(pluginDir.getConfigFile(true), "currentVersion");

        Log.d("VersionManager", "get currentVersion=  " + currentVersion);

        // "-1" marks a blocked plugin
        if (currentVersion.equals("-1")) {
            return null;
        }
        return pluginDir.getVersion(currentVersion);
    }
}
