/*
 * Holds process-wide device and storage settings in static fields. prepare reads the screen size
 * class, the screen density and the per-app memory limit from a Context, builds the shared
 * FileSpaceConfig, and the getters then return those values. Until prepare runs, the getters
 * return the defaults set at class load (NORMAL, DPI_H, 16 MB). Also until then, getFileConfig
 * returns null and every deprecated path wrapper throws NullPointerException. Each deprecated
 * static method forwards to the matching FileSpaceConfig method. The debug flag does not depend on
 * prepare and is read and written under the class lock.
 */
package com.rennonix.ga.base.config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AppConfig {
	
	
	private static ScreenLayoutSize currentDeviceScreenLayoutSize = ScreenLayoutSize.NORMAL;
	private static ScreenDensity currentDeviceScreenDensity = ScreenDensity.DPI_H;
	/**
	 * Default of 16 × 1024 × 1024 = 16,777,216 bytes, kept if prepare never runs or no
	 * ActivityManager is returned.
	 */
	private static long currentAppMemoryCapacity = 16 * 1024 * 1024;
	
	private static boolean sDebugMode = false;
	
	private static FileSpaceConfig sFileSpaceConfig;
	
	public static enum ScreenLayoutSize {
		SMALL, NORMAL, LARGE, XLARGE, UNDEFINED
	}
	
	public static enum ScreenDensity {
		DPI_L, DPI_M, DPI_TV, DPI_H, DPI_XH, DPI_400, DPI_XXH, DPI_XXXH
	}
	
	public static ScreenLayoutSize getDeviceScreenLayoutSize() {
		return currentDeviceScreenLayoutSize;
	}
	
	public static ScreenDensity getDeviceScreenDensity() {
		return currentDeviceScreenDensity;
	}

	/**
	 * Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits, because the other layout flags
	 * packed into screenLayout would make every case miss. A masked value that matches no case
	 * leaves the previous setting in place.
	 */
	private static void setCurrentDeviceScreenLayoutSize(Context context) {
		switch (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			currentDeviceScreenLayoutSize = ScreenLayoutSize.XLARGE;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			currentDeviceScreenLayoutSize = ScreenLayoutSize.LARGE;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			currentDeviceScreenLayoutSize = ScreenLayoutSize.NORMAL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			currentDeviceScreenLayoutSize = ScreenLayoutSize.SMALL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
			currentDeviceScreenLayoutSize = ScreenLayoutSize.UNDEFINED;
			break;
		}
	}

	/**
	 * densityDpi must match a case exactly. A density not listed here keeps the previous value,
	 * which is DPI_H unless an earlier prepare set it.
	 */
	private static void setCurrentDeviceScreenDensity(Context context) {
		switch (context.getResources().getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			currentDeviceScreenDensity = ScreenDensity.DPI_L;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			currentDeviceScreenDensity = ScreenDensity.DPI_M;
			break;
		case DisplayMetrics.DENSITY_TV:
			currentDeviceScreenDensity = ScreenDensity.DPI_TV;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			currentDeviceScreenDensity = ScreenDensity.DPI_H;
			break;
		case 320:
			currentDeviceScreenDensity = ScreenDensity.DPI_XH;
			break;
		case 400:
			currentDeviceScreenDensity = ScreenDensity.DPI_400;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			currentDeviceScreenDensity = ScreenDensity.DPI_XXH;
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			currentDeviceScreenDensity = ScreenDensity.DPI_XXXH;
			break;
		}
	}
	
	/**
	 * getMemoryClass reports megabytes, which are converted to bytes here, so a class of 128 gives
	 * 134,217,728. A null ActivityManager keeps the old value.
	 */
	private static void setCurrentAppMemoryCapacity(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			currentAppMemoryCapacity = am.getMemoryClass() * 1024 * 1024;
		}
	}
	
	public static long getAppMemoryCapacity() {
		return currentAppMemoryCapacity;
	}
	

	/**
	 * Synchronized on the AppConfig class, so a value written by setDebugMode is seen by readers
	 * on other threads. The screen and memory fields have no such guard.
	 */
	public static synchronized boolean isDebugMode() {
		return sDebugMode;
	}
	
	public static synchronized void setDebugMode(boolean sDebugMode) {
		AppConfig.sDebugMode = sDebugMode;
	}

	
	/**
	 * Builds the file config first, then reads density, layout size and memory. Calling it again
	 * replaces the FileSpaceConfig instance and re-reads every device value.
	 */
	public static void prepare(Context context) {
		sFileSpaceConfig = new FileSpaceConfig(context);
		setCurrentDeviceScreenDensity(context);
		setCurrentDeviceScreenLayoutSize(context);
		setCurrentAppMemoryCapacity(context);
	}
	
	public static FileSpaceConfig getFileConfig() {
		return sFileSpaceConfig;
	}

	@Deprecated
	public static String getAppPersistenceDirPath(String dirName) {
		return sFileSpaceConfig.getAppPersistenceDirPath(dirName);
	}
	
	@Deprecated
	public static String getAppWebCacheDirPath() {
		return sFileSpaceConfig.getAppWebCacheDirPath();
	}
	
    @Deprecated
	public static String getAppLogDirPath() {
		return sFileSpaceConfig.getAppLogDirPath();
	}
	
    @Deprecated
	public static String getAppCacheDirPath() {
		return sFileSpaceConfig.getAppCacheDirPath();
	}
	
    @Deprecated
	public static String getAppFaceDirPath() {
		return sFileSpaceConfig.getAppFaceDirPath();
	}
	
    @Deprecated
	public static String getAppVoiceDirPath() {
		return sFileSpaceConfig.getAppVoiceDirPath();
	}
	
    @Deprecated
	public static String getAppImageDirPath() {
		return sFileSpaceConfig.getAppImageDirPath();
	}
	
    /**
     * Forwards to getAppTempFileDirPath, the app-level temp folder.
     */
    @Deprecated
	public static String getAppTempDirPath() {
		return sFileSpaceConfig.getAppTempFileDirPath();
	}
	
    @Deprecated
	public static String getAppFileDirPath() {
		return sFileSpaceConfig.getAppFileDirPath();
	}
	
    @Deprecated
	public static String getAppDownloadDirPath() {
		return sFileSpaceConfig.getAppDownloadDirPath();
	}

    @Deprecated
	public static String getAppThumbDirPath() {
		return sFileSpaceConfig.getAppThumbDirPath();
	}
	
    /**
     * The int id is hashed by FileSpaceConfig, so the folder name is the MD5 of the decimal id
     * rather than the id itself.
     */
    @Deprecated
	public static String getUserFaceDirPath(int id) {
		return sFileSpaceConfig.getUserFaceDirPath(id);
	}
	
    @Deprecated
	public static String getUserVoiceDirPath(int id) {
		return sFileSpaceConfig.getUserVoiceDirPath(id);
	}
	
    @Deprecated
	public static String getUserImageDirPath(int id) {
		return sFileSpaceConfig.getUserImageDirPath(id);
	}
	
    @Deprecated
	public static String getUserTempDirPath(int id) {
        return sFileSpaceConfig.getUserFileTempDirPath(id);
	}
	
    @Deprecated
	public static String getUserFilePath(int id) {
        return sFileSpaceConfig.getUserFilePath(id);
    }
	
    @Deprecated
	public static String getUserThumbPath(int id) {
		return sFileSpaceConfig.getUserThumbDirPath(id);
	}
	
    /**
     * The V2 variants add the md5UserId folder and date/time subfolders below the per-user V2
     * folder.
     */
    @Deprecated
    public static String getUserVoiceDirPathV2(int userId, String md5UserId) {
        return sFileSpaceConfig.getUserVoiceDirPathV2(userId, md5UserId);
    }
    
    @Deprecated
    public static String getUserImageDirPathV2(int userId, String md5UserId) {
        return sFileSpaceConfig.getUserImageDirPathV2(userId, md5UserId);
    }

    @Deprecated
    public static String getUserTempDirPathV2(int userId, String md5UserId) {
        return sFileSpaceConfig.getUserTempDirPathV2(userId, md5UserId);
    }
}
