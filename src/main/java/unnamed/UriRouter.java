/*
 * Routes URIs to activities. UriConfig entries are turned into a UriMatcher plus a map from match
 * code to config. Each configured path and every parent path are registered against the same
 * config. openUri loads configs lazily, from ActivityService's cached list or else by scanning
 * activities. If no match is found, it rescans once, retries, and shows a toast if the URI is
 * still unsupported. The matcher and map are static and replaced together by buildUriMatcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handle the uri received, and determine the target page.
 */
public class UriRouter {

    private static final String TAG = UriRouter.class.getSimpleName();

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static Map<Integer, UriConfig> configByCode = new HashMap<Integer, UriConfig>();

    public synchronized static void buildUriMatcher(List<UriConfig> list) {
        if (list == null) {
            return;
        }
        // Codes start at 1 and keep rising across configs. For example, host h with path "a/b/c"
        // gets code 1, "a/b" gets 2 and "a" gets 3, and the next config starts at 4.
        int code = 1;
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        configByCode.clear();
        for (UriConfig config : list) {
            String path = config.getPath();
            uriMatcher.addURI(config.getHost(), path, code);

            configByCode.put(code, config);
            code++;
            // also register every parent path of the configured path
            while (!TextUtils.isEmpty(path) && path.contains("/")) {
                path = path.substring(0, path.lastIndexOf("/"));
                uriMatcher.addURI(config.getHost(), path, code);
                configByCode.put(code, config);
                code++;
            }
        }
    }

    private static void ensureConfigLoaded(Context context) {
        // Empty means nothing has been loaded yet. The cached list is tried first, and scanning is
        // the fallback.
        if (configByCode.isEmpty()) {
            ActivityService activityService = ManagerProxy.getManager(ActivityService.class);
            if (activityService != null) {
                buildUriMatcher(activityService.getUriConfigList());
            }
            if (configByCode.isEmpty()) {
                reloadUriConfig(context);
            }
        }
    }

    private static void reloadUriConfig(Context context) {
        List<UriConfig> list = ActivityScanner.scan(context);
        buildUriMatcher(list);
        ActivityService activityService = ManagerProxy.getManager(ActivityService.class);
        if (activityService != null) {
            // The freshly scanned list is stored back so later loads can skip scanning.
            activityService.setUriConfigList(list);
        }
    }

    public static boolean openUri(Context context, Uri uri) {
        ensureConfigLoaded(context);
        boolean result = tryOpen(context, uri);
        if (!result) {
            Log.w(TAG, "reparse for %s config not exist", uri);
            // A miss may mean the cached configs are out of date, so the configs are rebuilt from
            // a scan and matching is tried once more.
            reloadUriConfig(context);
            result = tryOpen(context, uri);
            if (!result) {
                Toast.makeText(context, context.getString(R.string.show_content_nonsupport_message), Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    private static boolean tryOpen(Context context, Uri uri) {
        // An unmatched URI yields NO_MATCH, which has no entry in the map, so config is null.
        int code = uriMatcher.match(uri);
        UriConfig config = configByCode.get(code);
        if (config != null) {
            Intent intent = new Intent();
            Class<?> clazz = config.getClazz();
            if (clazz != null) {
                List<String> paths = uri.getPathSegments();
                intent.setClass(context, clazz);
                // The config receives the URI's path segments to put into the intent.
                config.fillIntent(intent, paths);
                context.startActivity(intent);
                return true;
            }
        } else {
            Log.w(TAG, "failed for %s config not exist", uri);
        }
        // Also reached when the config has no target class; that case logs nothing.
        return false;
    }

}
