/*
 * Handles the result of loading a plugin for PluginNavigationActivity, then starts the plugin and
 * jumps to the requested page and key.
 */
package unnamed;

import com.rennonix.ga.client.plugin.PluginNavigationActivity;

/**
 * Callback for a Plugin load attempt.
 */
public class PluginLoadCallback extends ResultCallback {

    final PluginNavigationActivity activity;
    final int jumpPage;
    final String jumpKey;

    public PluginLoadCallback(PluginNavigationActivity activity, Object target, int jumpPage, String jumpKey) {
        super(target);
        this.activity = activity;
        this.jumpPage = jumpPage;
        this.jumpKey = jumpKey;
    }

    @Override
    public void onResult(int result, String msg, Object... objects) {
        // Success needs both result 0 and a non-null extras array; a null array with result 0
        // still takes the error toast path.
        if (result == 0 && objects != null) {
            // start plugin service
            ManagerProxy.getManager(PluginApi.class).start(activity, activity.pluginId);
            // get into plugin
            activity.pluginJump(jumpPage, jumpKey);
        } else {
            UiHelper.showToastMessage(activity, "加载插件出错");
        }
    }
}
