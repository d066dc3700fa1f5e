/*
 * Builds the list of route configurations by loading activity classes and reading their
 * ActivityRoute annotation into UriConfig objects. scan first asks PackageManager for the
 * activities declared in this package, and only when that gives null or an empty list does it fall
 * back to walking every class name in the app's dex file. Both paths pass class names through
 * parseClass, which returns null for a class without the annotation or one that fails to load, so
 * such classes are left out of the result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rennonix.ga.base.util.Log;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 扫描包含有ActivityRoute注解的类
 * 优先使用PackageManger
 */
public class ActivityScanner {
	private static final String TAG = ActivityScanner.class.getSimpleName();

	public static List<UriConfig> scan(Context context) {
		List<UriConfig> infos = scanByPackageInfo(context);

		// The fallback also runs when activities exist but none of them carries the annotation,
		// since that leaves an empty list.
		if (infos == null || infos.isEmpty()) {
			infos = scanByDex(context);
		}

		return infos;
	}

	/**
	 * 首先使用PackageInfo 获取到package定义的activity。
	 */
	private static List<UriConfig> scanByPackageInfo(Context context) {
		// Stays null when the lookup throws or the package declares no activities, and scan treats
		// that the same as an empty result.
		List<UriConfig> infos = null;

		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo.activities != null) {
				infos = new ArrayList<UriConfig>();

				for (ActivityInfo activityInfo : packageInfo.activities) {
					String activityClazz = activityInfo.name;

					UriConfig routeInfo = parseClass(activityClazz);

					if (routeInfo != null)
						infos.add(routeInfo);
				}
			} else {
				Log.w(TAG, "activities is null");
			}
		} catch (Exception e) {
			Log.e(TAG, "e =", e);
		}

		return infos;
	}

	private static List<UriConfig> scanByDex(Context context) {
		Log.i(TAG, "parseByDex");
		List<UriConfig> infos = new ArrayList<UriConfig>();

		try {
			DexFile dexFile = new DexFile(context.getPackageCodePath());
			for (Enumeration<String> classNames = dexFile.entries(); classNames.hasMoreElements(); ) {
				String className = classNames.nextElement();
				// Names containing '$' are skipped, so nested and anonymous classes are never
				// loaded; only top-level classes under this fixed package prefix are checked.
				if (className.startsWith("com.rennonix.ga.client") && !className.contains("$")) {
					UriConfig routeInfo = parseClass(className);

					if (routeInfo != null)
						infos.add(routeInfo);
				}
			}
			dexFile.close();

		} catch (IOException e) {
			Log.e(TAG, "e = ", e);
		}

		return infos;
	}

	/**
	 * 判断类是否带有ActivityRoute注解，若带有则解析并返回
	 */
	private static UriConfig parseClass(String className) {
		try {
			// Class.forName also initializes the class; any load failure is caught below and the
			// class then yields null.
			Class<?> clazz = Class.forName(className);
			ActivityRoute route = clazz.getAnnotation(ActivityRoute.class);
			if (route != null) {
				String[] params = route.params();
				int[] paramTypes = route.paramTypes();
				String patternUri = route.uri();

				UriConfig routeInfo = new UriConfig();
				routeInfo.setClazzName(className);
				routeInfo.addParams(params);
				routeInfo.addParamTypes(paramTypes);
				routeInfo.setUri(patternUri);

				return routeInfo;
			}
		} catch (Exception e) {
			Log.e(TAG, "e = ", e);
		}

		return null;
	}
}
