/*
 * Stand-in for cn.sharesdk.framework.ShareSDK of Mob's ShareSDK (sign-in and share service),
 * which no public registry serves. It knows the four platforms the app names (QQ, QZone, Wechat,
 * WechatMoments) and the custom ones it registers; they sign in only as the user a test sets
 * (Platform.signInNextAs) and keep what they are given to share (Platform.share).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {

    private static final String TAG = "ShareSDK";

    private static Context appContext;
    private static final List<Class<?>> customPlatforms = new ArrayList<Class<?>>();
    private static List<Platform> platforms;

    public static void initSDK(Context context, boolean enableStatistics) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "initSDK (stand-in: sign-in as a test sets, no sharing)");
    }

    /**
     * Drops the platform objects; the next getPlatform or getPlatformList makes new ones.
     */
    public static synchronized void stopSDK(Context context) {
        platforms = null;
    }

    /**
     * Returns null for an unknown name. The same name gives the same object until stopSDK.
     */
    public static synchronized Platform getPlatform(String name) {
        for (Platform platform : platforms()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }

    public static synchronized Platform[] getPlatformList() {
        List<Platform> list = platforms();
        return list.toArray(new Platform[list.size()]);
    }

    /**
     * The class needs a public constructor taking a Context.
     */
    public static synchronized void registerPlatform(Class<?> platformClass) {
        if (customPlatforms.contains(platformClass)) {
            return;
        }
        customPlatforms.add(platformClass);
        if (platforms != null) {
            addCustomPlatform(platforms, platformClass);
        }
    }

    public static synchronized void unregisterPlatform(Class<?> platformClass) {
        customPlatforms.remove(platformClass);
        if (platforms != null) {
            for (int i = platforms.size() - 1; i >= 0; i--) {
                if (platforms.get(i).getClass() == platformClass) {
                    platforms.remove(i);
                }
            }
        }
    }

    public static void logApiEvent(String api, int action) {
        Log.d(TAG, "api event " + api + " " + action);
    }

    private static List<Platform> platforms() {
        if (platforms == null) {
            platforms = new ArrayList<Platform>();
            platforms.add(new QQ(appContext));
            platforms.add(new QZone(appContext));
            platforms.add(new Wechat(appContext));
            platforms.add(new WechatMoments(appContext));
            for (Class<?> platformClass : customPlatforms) {
                addCustomPlatform(platforms, platformClass);
            }
        }
        return platforms;
    }

    private static void addCustomPlatform(List<Platform> list, Class<?> platformClass) {
        try {
            list.add((Platform) platformClass.getConstructor(Context.class).newInstance(appContext));
        } catch (Exception e) {
            Log.w(TAG, "can not create platform " + platformClass.getName(), e);
        }
    }
}
