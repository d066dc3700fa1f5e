/*
 * Holds a static name and a lazily created shared instance. getName runs the name through
 * ParamUtils.checkParam before returning it, while peekName returns it without that check.
 */
package unnamed;

import android.content.Context;

public class AppInfoHolder {
	private AppInfoHolder(){

	}

	private static String name = "";
	public static String getName() {
		ParamUtils.checkParam(name);
		return name;
	}

	public static String peekName() {
		return name;
	}

	private volatile static boolean flag = false;
	private static Context context = null;
	private static AppInfoHolder instance = null;
	/**
	 * Double-checked lazy creation. Only the first call's context is stored; later calls return
	 * the existing instance and ignore their argument.
	 */
	public static AppInfoHolder getInstance(Context context) {
		if (instance != null) {
			return instance;
		}
		synchronized (AppInfoHolder.class) {
			if (instance == null) {
				instance = new AppInfoHolder();
				AppInfoHolder.context = context;
			}
		}
		return instance;
	}

}
