package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;

import com.rennonix.ga.base.util.Log;

/**
 * Opens tt:// links: "tt://tp/&lt;pluginId&gt;/..." goes into the plugin through
 * PluginNavigationActivity, any other link to the screen UriRouter finds for it.
 */
public class CircleNavigator {

    private static final String TAG = CircleNavigator.class.getSimpleName();
    private static final String PLUGIN_URI_PREFIX = "tt://tp/";

    /**
     * Returns the plugin id and the link itself; the id is -1 when the link names no plugin.
     */
    public static Pair<Integer, String> parseUri(String url) {
        int pluginId = -1;
        if (url.startsWith(PLUGIN_URI_PREFIX)) {
            String rest = url.substring(PLUGIN_URI_PREFIX.length());
            int end = rest.indexOf('/');
            try {
                pluginId = Integer.parseInt(end < 0 ? rest : rest.substring(0, end));
            } catch (NumberFormatException e) {
                Log.w(TAG, "bad plugin uri %s", url);
            }
        }
        return new Pair<Integer, String>(pluginId, url);
    }

    public static void openUri(Context context, String url, int fromType) {
        openUriWithTarget(context, url, BackAction.NONE, fromType);
    }

    /**
     * fromType and backAction reach the plugin page; a screen opened by UriRouter gets neither.
     */
    public static void openUriWithTarget(Context context, String url, BackAction backAction, int fromType) {
        Pair<Integer, String> pair = parseUri(url);
        if (pair.first != -1) {
            NavigationUtil.startPluginNavigationActivityWithUri(context, pair.first, fromType, pair.second, backAction);
        } else {
            UriRouter.openUri(context, Uri.parse(url));
        }
    }
}
